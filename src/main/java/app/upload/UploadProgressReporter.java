/*
 * Bridges COS upload progress to a view on the main thread. It owns a CosUploadModel built with
 * itself as the callback, so progress flows from UploadProgressListener to onProgress() and then
 * through a ProgressRunnable to the view.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import com.normerex.cat_practice.bean.CosTokenBean;
import com.normerex.cat_practice.module.upload.UploadContract;

public class UploadProgressReporter implements ProgressCallback {
    // 主线程 Handler
    public final Handler handler = new Handler(Looper.getMainLooper());
    // 持有View引用
    public final UploadContract.View view;
    // 托管 客户端上传逻辑
    public final UploadModel model;

    public UploadProgressReporter(CosTokenBean tokenBean, UploadContract.View view) {
        this.view = view;
        // Passing this makes the model report progress back here.
        this.model = new CosUploadModel(tokenBean, this);
    }

    @Override
    public void onProgress(String key, double progress) {
        // A null view drops the update, which ProgressRunnable needs because it does not check.
        if (view == null) {
            return;
        }

        // Running inline on the main thread keeps the update in order with the caller; other
        // threads post it so the view is touched only on the main thread.
        ProgressRunnable runnable = new ProgressRunnable(this, key, progress);

        // 判断当前线程是否是主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 已经在主线程：直接执行
            runnable.run();
        } else {
            // 子线程：切换到主线程执行
            handler.post(runnable);
        }
    }
}
