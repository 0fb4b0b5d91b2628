/*
 * When run, asks WebViewActivity to request camera permission for the stored activity, whatever
 * the mode. WebViewEventHandler posts it to the UI thread after the user confirms.
 */
package app.webview;

import com.normerex.cat_practice.module.webview.WebViewActivity;

public final class WebViewCallbackTask implements Runnable {
  public final int mode;
  public final WebViewActivity activity;

  public WebViewCallbackTask(WebViewActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (mode) {
      default:
        WebViewActivity.requestCameraPermission(activity);
        break;
    }
  }
}
