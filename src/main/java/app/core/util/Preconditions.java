package app.core.util;

import androidx.annotation.NonNull;

/**
 * 确保参数有效的类。
 */
public final class Preconditions {
    /**
     * 检查条件是否为 true，如果不为 true，抛出异常。
     * @param isTrue true/false 的表达式。
     * @param text 如果条件为 false，作为异常信息。
     * @throws IllegalArgumentException 如果条件不为 true。
     */
    public static void checkArgument(boolean isTrue, @NonNull String text) {
        // The message string is built by the caller before this check, even when the condition
        // holds.
        if (!isTrue) {
            throw new IllegalArgumentException(text);
        }
    }
}
