/*
 * Static native audio functions bound after NativeLibraryLoader runs. melspec takes the PCM input
 * and a second caller-supplied float array.
 */
package com.renratra.pnlclass.melspec;

import loader.NativeLibraryLoader;

public class SpecX {
    public native static void reset();
    static {
        NativeLibraryLoader.load();
    }

    public native static int melspec(float[] pcm_array, int length, float[] melspec_array, int reserve_spac);
    public native static boolean isMute(float[] pcm_array, int reserve_spac);
    public native static void muteReset(boolean reset, int muteCount);
}
