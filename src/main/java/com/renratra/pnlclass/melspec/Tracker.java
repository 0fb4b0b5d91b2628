/*
 * Static native bindings loaded through NativeLibraryLoader. create takes a JSON string and a bpm,
 * and process, getTickRanges and getError return strings built natively.
 */
package com.renratra.pnlclass.melspec;

import loader.NativeLibraryLoader;

public class Tracker {

    static {
        NativeLibraryLoader.load();
    }

    public native static int create(String groundTruthJsonStr, int bpm);
    public native static void setME(boolean bool);
    public native static String getTickRanges(int num);
    public native static void setIM(int num);
    public native static String process(float[][] sources, int length, long[] tickRangeTable);
    public native static String getError();

}
