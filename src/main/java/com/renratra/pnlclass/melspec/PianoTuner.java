/*
 * Exposes only static native tuner functions, loaded through PianoNativeLoader. There are no
 * instance fields, so any tuner state set by init, setDetectMode or setConfig is held natively and
 * shared by all callers in the process.
 */
package com.renratra.pnlclass.melspec;

import loader.PianoNativeLoader;

public class PianoTuner {
    static {
        PianoNativeLoader.load();
    }

    public static native int isInited();
    public native static void init(int iniStringsPitchCount, int distinguishInterval, int pitchLowCut, int pitchHighCut);
    public native static void reset();
    public native static void setDetectMode(int detectMode);
    public native static void setConfig(float[][] config, int[][] limit);

    /**
     * getDetectFreq and getPitch are separate native calls; the Java side does no conversion
     * between frequency and pitch.
     */
    public native static float getDetectFreq(int tuneStringIndex, float pitch);
    public native static int getPitch(float detectFreq);
    public native static int initStringsPitch(int optNumber);
    public native static void setSilentThreshold(int silentThreshold);
    public native static float[][] getPitchSFreqInterval(int max, int min);
    public native static float initSoundArea(int number);
    public native static int SetVolumeData(float[] rms, int number);
    public native static float getFreq(float[] defaultStringFreq, int index);
}
