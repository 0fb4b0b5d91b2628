/*
 * Native pitch-scale checker loaded through PianoNativeLoader. The constructor passes the frame
 * size to createChecker, and every other method is native with no Java-side logic.
 */
package com.renratra.pnlclass.melspec;

import loader.PianoNativeLoader;

public class PianoChecker {

    private long handle;

    static {
        PianoNativeLoader.load();
    }

    private PianoChecker() {}

    public PianoChecker(int frameSize) {
        createChecker(frameSize);
    }

    public native void createChecker(int frameSize);

    public native int scalePitch(float[] preFrame, int preFrameLength, float[] frame, int frameLength);

    public native float[] scalePitchT(float[] datas);

    public native float getPitchScale();

    public native void setPitchScale(float scale);
}
