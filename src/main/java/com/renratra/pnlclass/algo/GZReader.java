/*
 * Declares only static native entry points, bound to the tensorflowlite_jni library that loads
 * when the class initializes. The class has no Java fields, so any state carried between calls
 * such as createOrReset, next and release is kept on the native side.
 */
package com.renratra.pnlclass.algo;

import java.nio.ByteBuffer;
import java.util.List;

public class GZReader {
    static {
        System.loadLibrary("tensorflowlite_jni");
    }

    public static native void createOrReset(String type, boolean bool);

    public static native void incIdx(int idx);

    public static native int setThresholdsTable(float[] positiveThresholdTable,
                                                 float[] negativeThresholdTable,
                                                 float[] angleMatchTable);

    public static native byte[] next();

    public static native List<String> processMatch(float[] sources, int length);

    public static native void release();
    public static native int load(ByteBuffer data);
    public static native String error();
    public static native String version();

    public static native String getStatisticsData();

}
