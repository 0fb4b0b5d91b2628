/*
 * Receives upload results for the audio files sent from RecognizeEventConsumer's classroom-return
 * branch and turns them into logging and analytics. A success logs the uploaded path, and an error
 * tracks a failed upload with its code and message. Finish and progress reports are handed to the
 * upload utilities along with this view.
 */
package app.recognize;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.dorrirel.tfrecognize.RecognizeWebViewActivity;
import com.normerex.cat_practice.module.upload.UploadContract;

import app.util2.AnalyticsUtils;
import logging.Logger;
import app.upload.UploadProgressUtils;
import app.upload.UploadViewUtils;

public class UploadCallback implements UploadContract.View {

    public final RecognizeWebViewActivity activity;

    public UploadCallback(RecognizeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showUploadPath(String path) {
        // practiceDelegate must still be set when a success arrives, because its URL is read for
        // the log line.
        Logger.log("uploadAudioFile", "success: key=" + path + "classId" + activity.practiceDelegate.getUrl(), "D");
    }

    @Override
    public void showUploadError(int errorCode, String errorMessage) {
        AnalyticsUtils.trackEvent("$AppLog",
                new String[]{"$title", "第三教室返回上传音频"},
                new String[]{"code", String.valueOf(errorCode)},
                new String[]{"error_msg", errorMessage},
                new String[]{"upload_status", "failed"});
        Logger.log("uploadAudioFile", "failed: code=" + errorCode + "-- error=" + errorMessage, "D");
    }

    @Override
    public void onUploadFinished(boolean finished) {
        UploadViewUtils.setViewLoading(this, finished);
    }

    @Override
    public void onProgress(String sourceName, double progress) {
        UploadProgressUtils.notifyProgress(this, sourceName, progress);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return null;
    }
}
