/*
 * Runs one share action on a WebViewActivity, chosen by action. Action 0 shows the share popup
 * with card data at the bottom of the root view. Action 1 asks for storage write permission and
 * passes the result to CallbackDispatcher. Any other value shows the popup with image data. The
 * permission request is disposed at ON_DESTROY, so a late result does not reach a destroyed
 * activity.
 */
package app.webview;

import android.Manifest;
import android.view.Gravity;

import androidx.lifecycle.Lifecycle;

import com.normerex.cat_practice.bean.ShareBean;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.uber.autodispose.AutoDispose;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.recognize.CallbackDispatcher;
import com.uber.autodispose.ObservableSubscribeProxy;

public final class ShareDisplayTask implements Runnable {
  public final int action;
  public final WebViewActivity activity;
  public final ShareBean share;

  public ShareDisplayTask(WebViewActivity activity, ShareBean share, int action) {
    // Both branches store the same fields, so action has no effect on construction.
    switch (action) {
      case 1:
        this.activity = activity;
        this.share = share;
        break;
      default:
        this.activity = activity;
        this.share = share;
    }
    this.action = action;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        activity.sharePopup.setShareData(ShareBean.CARD, share);
        activity.sharePopup.showAtLocation(activity.root, Gravity.BOTTOM, 0, 0);
        break;

      case 1:
        // 申请存储权限，页面销毁时自动取消订阅
        ((ObservableSubscribeProxy) new RxPermissions(activity).requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(activity.getLifecycle(),
                    Lifecycle.Event.ON_DESTROY))))
            .subscribe(new CallbackDispatcher(activity, share));
        break;

      default:
        activity.sharePopup.setShareData(ShareBean.IMAGE, share);
        activity.sharePopup.showAtLocation(activity.root, Gravity.BOTTOM, 0, 0);
        break;
    }
  }
}
