/*
 * Uploads through an ImageUploadPresenter, chosen by taskType. Type 0 sends no file with the
 * delegate's pendingUrl, and any other value sends the delegate's recordFile to the user session's
 * upload path.
 */
package app.recognize;

import app.upload.ImageUploadPresenter;
import app.util2.UserSession;

import com.dorrirel.tfrecognize.RecognizeDelegate;

/**
 * 识谱上传任务
 */
public final class RecognizeUploadTask implements Runnable {
    public final ImageUploadPresenter uploader;
    public final RecognizeDelegate delegate;
    public final int taskType;

    public RecognizeUploadTask(RecognizeDelegate delegate, ImageUploadPresenter uploader,
                        int taskType) {
        this.taskType = taskType;
        this.delegate = delegate;
        this.uploader = uploader;
    }

    @Override
    public void run() {
        // Both branches pass the same trailing 1 and false, so only the file and the path differ.
        switch (taskType) {
            case 0:
                uploader.upload(null,
                        delegate.pendingUrl,
                        1,
                        false);
                break;
            default:
                uploader.upload(delegate.recordFile,
                        UserSession.getUploadPath(),
                        1,
                        false);
                break;
        }
    }
}
