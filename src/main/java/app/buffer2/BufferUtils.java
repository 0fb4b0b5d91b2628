/*
 * Reads one text line out of an okio Buffer when the caller already knows the index of its line
 * feed, and holds the lowercase hex digit bytes.
 */
package app.buffer2;

import okio.Buffer;
import kotlin.text.Charsets;
import app.util.AppManager;

import java.io.EOFException;

public final class BufferUtils {
    /**
     * Sixteen UTF-8 bytes where index n holds the digit for value n, so 10 maps to 'a' and 15 to
     * 'f'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        AppManager.checkNotNullValue(bytes, "(this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * The newline index is an offset from the buffer's start, and the line feed byte there is
     * consumed. For "ab\r\n" with newline 3, byte 2 is the carriage return, so "ab" is read and
     * two bytes are skipped.
     */
    public static final String readUtf8Line(Buffer buffer, long newline) throws EOFException {
        AppManager.checkParameterNotNull(buffer, "$this$readUtf8Line");
        String line;
        // A line feed at index 0 has no byte before it to test.
        if (newline > 0L) {
            long index = newline - 1L;
            // A "\r" before the "\n" is dropped as well.
            if (buffer.getByte(index) == (byte) 13) {
                line = buffer.readString(index, Charsets.UTF_8);
                buffer.skip(2L);
                return line;
            }
        }

        // Without a preceding carriage return, exactly newline bytes become the line and only the
        // line feed is skipped; for newline 0 the result is "".
        line = buffer.readString(newline, Charsets.UTF_8);
        buffer.skip(1L);
        return line;
    }
}
