/*
 * Drives WebViewActivity's UI from page events. It dismisses the loading dialog at full progress,
 * copies the page title into the title view, swaps the WebView for a fullscreen landscape video
 * view and back, and hands file-choose requests to the activity's fileChooserCallbacks. customView
 * and wasFullscreen carry state from onShowCustomView to onHideCustomView, so those two calls must
 * come in pairs.
 */
package app.webview;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FullscreenChromeClient extends WebChromeClient {

  public final WebViewActivity activity;

  /**
   * The video view shown in the WebView's place, or null when none is shown.
   */
  public View customView;

  // Whether the window was already fullscreen before the video, as most pages are.
  public boolean wasFullscreen;

  public FullscreenChromeClient(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // Only exactly 100 closes the dialog; earlier progress values leave it showing.
    if (newProgress == 100) {
      if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
        //关闭加载框
        activity.loadingDialog.dismiss();
      }
    }
  }

  // 网页全屏播放视频
  @Override
  public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    super.onShowCustomView(view, callback);
    // The video view takes the WebView's slot in the same parent, so the WebView is detached
    // rather than covered.
    ViewGroup viewGroup = (ViewGroup) activity.webView.getParent();
    viewGroup.removeView(activity.webView);

    view.setBackgroundColor(activity.getResources().getColor(2131099880));
    viewGroup.addView(view);
    customView = view;
    // 全屏时隐藏状态栏
    wasFullscreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // 设置Activity为横屏模式
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
  }

  @Override
  public void onHideCustomView() {
    super.onHideCustomView();
    // A hide with no matching show does nothing, because customView is null.
    if (customView != null) {
      ViewGroup viewGroup = (ViewGroup) customView.getParent();
      viewGroup.removeView(customView);
      // The WebView goes back into the parent that held the video view, which is the parent it was
      // removed from.
      viewGroup.addView(activity.webView);
      customView = null;
      if (!wasFullscreen) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
      // Orientation returns to portrait, whatever it was before the video.
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  @Override
  public void onReceivedTitle(WebView webView, String s) {
    super.onReceivedTitle(webView, s);
    activity.tvTitle.setText(s);
  }

  @Override
  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
      String capture) {
    // When fileChooserCallbacks is set, the callback and accept type are stored there and the
    // activity's chooser opens; otherwise the default behaviour applies.
    if (activity.fileChooserCallbacks != null) {
      activity.fileChooserCallbacks.fileCallback = uploadMsg;
      activity.fileChooserCallbacks.acceptType = acceptType;
      activity.fileChooserCallbacks.openChooser(activity);
    } else {
      super.openFileChooser(uploadMsg, acceptType, capture);
    }
  }

  @Override
  public boolean onShowFileChooser(WebView webView,
      ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
    if (activity.fileChooserCallbacks != null) {
      activity.fileChooserCallbacks.filesCallback = filePathCallback;
      if (fileChooserParams != null) {
        if (fileChooserParams.getAcceptTypes() != null &&
            fileChooserParams.getAcceptTypes().length > 0) {
          // 设置本地数据类型
          activity.fileChooserCallbacks.acceptType = fileChooserParams.getAcceptTypes()[0];
        }
        activity.fileChooserCallbacks.title = fileChooserParams.getTitle();
      }
      activity.fileChooserCallbacks.openChooser(activity);
      // Returning true tells the WebView that the chooser has taken over and will answer the
      // callback.
      return true;
    } else {
      return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
  }
}
