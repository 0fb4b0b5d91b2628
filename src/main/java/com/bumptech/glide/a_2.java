package com.bumptech.glide;

/**
 * Compiler-made switch helper: maps a one-based type number to its zero-based case index.
 */
public final class a_2 {
    public static int b(int type) {
        return type - 1;
    }
}
