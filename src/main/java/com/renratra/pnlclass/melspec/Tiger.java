/*
 * Declares three static native methods, bound once NativeLibraryLoader runs in the static
 * initializer.
 */
package com.renratra.pnlclass.melspec;

import loader.NativeLibraryLoader;

public class Tiger {
    static {
        NativeLibraryLoader.load();
    }

    public native static void encrypt(String s);
    public native static int init(int num);
    public native static void setData(char[] dst, int dstSize);


}
