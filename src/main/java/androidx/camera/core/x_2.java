package androidx.camera.core;

/**
 * Compiler-made string helper: joins a key and a number into one string.
 */
public final class x_2 {
    public static String a(String key, long value) {
        return key + value;
    }
}
