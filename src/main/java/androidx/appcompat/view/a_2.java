package androidx.appcompat.view;

/**
 * Compiler-made string helper: joins two parts into one string.
 */
public final class a_2 {
    public static String a(String first, String second) {
        return first + second;
    }
}
