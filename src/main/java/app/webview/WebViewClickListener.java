/*
 * Click handler for WebViewActivity. Action 0 closes the activity; any other action hides the
 * no-data view and reloads WebViewActivity.pageUrl.
 */
package app.webview;

import android.view.View;

import com.normerex.cat_practice.module.webview.WebViewActivity;

public final class WebViewClickListener implements View.OnClickListener {
  public final int action;
  public final WebViewActivity activity;

  public WebViewClickListener(WebViewActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        activity.finish();
        break;

      default:
        // 重新加载页面
        activity.noDataView.setVisibility(View.GONE);
        // pageUrl is static, so this loads whatever URL was last stored there.
        activity.webView.loadUrl(WebViewActivity.pageUrl);
        break;
    }
  }
}
