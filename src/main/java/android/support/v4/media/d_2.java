package android.support.v4.media;

/**
 * Compiler-made string helper: appends a number and a text to the builder and returns the result.
 */
public final class d_2 {
    public static String a(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }
}
