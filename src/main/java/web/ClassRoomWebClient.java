/*
 * Handles load errors for the classroom activity's web page. When the main frame fails, it marks
 * the activity's page as failed and dismisses its loading view, then lets the parent client handle
 * the error with the failure view it was given.
 */
package web;

import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import app.webview.ErrorAwareWebViewClient;
import classroom.callbacks.ClassRoomCallback;

/**
 * 课堂页曲谱预览的 client：加载失败时显示失败视图、记下失败并关闭加载框。
 */
public class ClassRoomWebClient extends ErrorAwareWebViewClient {
    public final ClassRoomActivity activity;

    public ClassRoomWebClient(ClassRoomCallback callback) {
        super(callback.activity.mWebViewLoadingFail);
        this.activity = callback.activity;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // A null request counts as a main-frame failure; errors of other requests only reach the
        // parent handler.
        if (request == null || request.isForMainFrame()) {
            activity.webLoadFailed = true;
            activity.dismissLoading();
        }
        super.onReceivedError(webView, request, error);
    }
}
