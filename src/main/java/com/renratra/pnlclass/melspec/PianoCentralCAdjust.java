/*
 * Binds Java methods to native central-C detection code loaded through PianoNativeLoader. The
 * public constructor passes sample rate and frame size to createPianoCentralC. PianoCheckerManager
 * then optionally sets offset intervals, calls init and feeds float frames to checkCentralC,
 * reading results only when isCentralC accepts the return code.
 */
package com.renratra.pnlclass.melspec;

import loader.PianoNativeLoader;

public class PianoCentralCAdjust {

    static {
        PianoNativeLoader.load();
    }

    private long handle;

    private PianoCentralCAdjust() {}

    public PianoCentralCAdjust(int sampleRate, int frameSize) {
        createPianoCentralC(sampleRate, frameSize);
    }

    public native int setConfig(float[][] config, int[][] limit);

    public native int init();

    public native boolean isInit();

    public native boolean isCentralC(int errno);

    public native float getCheckingProgress();

    public native float getScale();

    public native int getResults();

    public native int checkCentralC(float[] data);

    public native int getErrorNumber();

    public native int setCentralCOffsetInterval(int[] list);

    public native void createPianoCentralC(int sampleRate, int frameSize);
}
