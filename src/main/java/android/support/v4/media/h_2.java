package android.support.v4.media;

/**
 * Compiler-made string helper: joins three parts into one string.
 */
public final class h_2 {
    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
