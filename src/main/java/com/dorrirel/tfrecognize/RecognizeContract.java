/*
 * View extends LifecycleOwner, so every implementation also supplies a Lifecycle, and its
 * callbacks report inference output, file and duration readiness, progress, labels, errors,
 * status, loading state and messages.
 */
package com.dorrirel.tfrecognize;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.List;

/**
 * 识别页的 MVP 约定
 */
public interface RecognizeContract {
    interface View extends LifecycleOwner {
    void onInferenceResult(long time, float[][] outputs, long[] indices);

    void onFileReady(File file);

    void onDurationReady(long duration);

    void onProgressUpdate(long current, long total);

    void onResultLabels(List<String> labels);

    void onTimeUpdate(long current, long total);

    void onError(Throwable throwable);

    void setStatus(int status);

    void setLoading(boolean isLoading);

    void showMessage(String message);
}
}
