package androidx.constraintlayout.motion.widget;

/**
 * Compiler-made string helper: joins five parts into one string.
 */
public final class a_2 {
    public static String a(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
