package app.piano.calibration;

import android.content.Context;

import java.io.File;

/**
 * Cache locations of the recorder.
 */
public class CacheDirs {

    /**
     * A new, not yet existing file in the cache's record folder, named by the current time.
     */
    public static File createRecordFile(Context context) {
        File dir = new File(context.getCacheDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "record_" + System.currentTimeMillis());
    }
}
