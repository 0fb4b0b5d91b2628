/*
 * Static helper marked for main-thread use, taking a callback, task id and progress.
 */
package app.upload;

import androidx.annotation.MainThread;

public final class UploadProgressUtils {

    @MainThread
    public static void notifyProgress(ProgressCallback callback, String taskId, double progress) {
    }
}
