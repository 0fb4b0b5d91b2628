/*
 * Receives image upload callbacks and turns the outcome into timed messages on
 * InternetCheckPresenter's main-thread handler. The start time is fixed at construction, so
 * elapsed times count from when the caller created this handler. On either outcome it clears the
 * view field of the ImageUploadPresenter singleton before reporting.
 */
package app.report;

import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.normerex.cat_practice.module.upload.UploadContract;

import app.upload.ImageUploadPresenter;
import app.upload.UploadViewUtils;
import app.upload.UploadProgressUtils;

public class UploadCallbackHandler implements UploadContract.View {

    public final InternetCheckPresenter presenter;
    public final long startTime;

    public UploadCallbackHandler(InternetCheckPresenter presenter, long startTime) {
        this.presenter = presenter;
        this.startTime = startTime;
    }

    @Override
    public void showUploadPath(String path) {
        // 执行上传操作完成的操作
        ImageUploadPresenter.getInstance().view = null;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        Message msg = Message.obtain();
        msg.what = 100;
        // Autoboxed to Long, which is the type the presenter's handler casts obj to for code 100.
        msg.obj = elapsedTime;
        presenter.handler.sendMessage(msg);
    }

    @Override
    public void showUploadError(int errorCode, String response) {
        // 执行上传操作失败的操作
        Log.e("error",response);
        ImageUploadPresenter.getInstance().view = null;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        Message msg = Message.obtain();
        // Both messages go to the same main-looper handler and are handled in the order sent. The
        // failure with its elapsed time comes first. Code 300 follows, falls to the handler's
        // default branch and shows the response text through showProcess.
        msg.what = 200;
        msg.obj = elapsedTime;
        presenter.handler.sendMessage(msg);
        Message msg1 = Message.obtain();
        msg1.what = 300;
        msg1.obj = response;
        presenter.handler.sendMessage(msg1);
    }

    @Override
    public void onUploadFinished(boolean flag) {
        UploadViewUtils.setViewLoading(this, flag);
    }

    @Override
    public void onProgress(String filePath, double schedule) {

        UploadProgressUtils.notifyProgress(this, filePath, schedule);

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Borrows the presenter view's lifecycle, and returns null while presenter.view is null.
        return presenter.view != null ? presenter.view.getLifecycle() : null;
    }
}
