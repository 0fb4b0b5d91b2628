/*
 * Static native bindings loaded by NativeLibraryLoader. next, getGroundTruth, processMatch and
 * getThresholdsStrJson return raw byte arrays that the caller has to decode.
 */
package com.renratra.pnlclass.melspec;

import androidx.annotation.Keep;

import loader.NativeLibraryLoader;

public class Reader {

    static {
        NativeLibraryLoader.load();
    }

    public native static void createOrReset(String type);

    public native static byte[] next();

    public native static byte[] getGroundTruth();

    public native static byte[] processMatch(float[][] source, long length);

    @Keep
    public native static byte[] getThresholdsStrJson();

    @Keep
    public native static int setThresholdsTable(float[] positiveThresholdTable,
                                                 float[] negativeThresholdTable,
                                                 float[] angleMatchTable);


}
