/*
 * Handles two kinds of events for WebViewActivity, chosen by kind. Kind 0 reacts to login events
 * by reloading, redirecting or closing the page. Any other kind treats the event as an
 * RxPermissions result and either opens the image picker or shows a toast. As a ConfirmCallback,
 * it also requests camera permission on the UI thread after the user confirms.
 */
package app.webview;

import android.text.TextUtils;

import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import toast.ToastUtils;
import app.dialog.ConfirmCallbackDialog;
import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.Permission;
import app.util2.ImageEngine;

public final class WebViewEventHandler implements Consumer<Object>,
    ConfirmCallbackDialog.ConfirmCallback {

  public final int kind;
  public final WebViewActivity activity;

  public WebViewEventHandler(WebViewActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void accept(Object eventObject) {
    switch (kind) {
      case 0:
        // Kind 0 expects an EventBean and any other kind expects a Permission; an object of
        // another type throws ClassCastException.
        EventBean eventBean = (EventBean) eventObject;
        if (eventBean.getEventId() == EventBean.EVENT_LOGIN) {
          // pendingTag picks where to go after login. An empty tag reloads ownPageUrl, "app_home"
          // closes the page, and any other value is loaded as a URL.
          if (TextUtils.isEmpty(activity.pendingTag)) {
            // 重新加载当前页面
            activity.webView.loadUrl(activity.ownPageUrl);
          } else if ("app_home".equals(activity.pendingTag)) {
            activity.finish();
          } else {
            // 加载指定页面
            activity.webView.loadUrl(activity.pendingTag);
          }
        }
        break;

      default:
        Permission permissionResult = (Permission) eventObject;
        // If granted, a single-image gallery opens. A refusal that can still be asked again gets
        // one toast; a permanent refusal gets a toast pointing to settings.
        if (permissionResult.granted) {
          // 用户同意允许
          PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
          animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
          // The picker reports back to the activity with request code 188, so the activity's
          // result handling must match that code.
          PictureSelector.create(activity)
              .openGallery(PictureMimeType.ofImage())
              .imageEngine(ImageEngine.getInstance())
              .isWeChatStyle(true)//
              .maxSelectNum(1)
              .isCompress(true)//
              .setPictureWindowAnimationStyle(animationStyle)// 设置相册动画
              .forResult(188);
        } else if (permissionResult.shouldShowRequestPermissionRationale) {
          // 用户拒绝允许
          ToastUtils.show("请同意打开相机和相册权限", 0);
        } else {
          // 用户拒绝且不再询问
          ToastUtils.show("去设置中打开相机和相册权限", 0);
        }
        break;
    }
  }

  // 确认后在主线程请求权限
  @Override
  public void onConfirm() {
    // runOnUiThread runs the task at once when already on the UI thread; otherwise it posts the
    // task.
    activity.runOnUiThread(new WebViewCallbackTask(activity, 1));
  }
}
