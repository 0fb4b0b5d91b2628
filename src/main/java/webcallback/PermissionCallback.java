package webcallback;

import app.dialog.ConfirmCallbackDialog;
import com.normerex.cat_practice.module.webview.WebViewActivity;

/**
 * Confirm callback of the page's permission explanation dialog: on confirm, the camera and
 * storage permissions are requested. The kind only tags the caller.
 */
public final class PermissionCallback implements ConfirmCallbackDialog.ConfirmCallback {
    public final WebViewActivity activity;
    public final int kind;

    public PermissionCallback(WebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        WebViewActivity.requestCameraPermission(activity);
    }
}
