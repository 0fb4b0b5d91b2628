package androidx.exifinterface.media;

import android.util.Log;

/**
 * Compiler-made logging helper: logs the message followed by the number under the tag.
 */
public final class a_2 {
    public static void a(String message, int value, String tag) {
        Log.d(tag, message + value);
    }
}
