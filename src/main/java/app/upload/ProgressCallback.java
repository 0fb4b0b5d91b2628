/*
 * Receives upload progress for a key; implementations expect main-thread calls.
 */
package app.upload;

import androidx.annotation.MainThread;

public interface ProgressCallback {
    @MainThread  // 明确要求主线程调用
    void onProgress(String key, double progress);
}
