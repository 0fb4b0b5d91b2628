package androidx.camera.core.impl;

/**
 * Compiler-made helper for a captured value that the lambda does not use; it does nothing.
 */
public final class f_2 {
    public static void a(Object unused) {
    }
}
