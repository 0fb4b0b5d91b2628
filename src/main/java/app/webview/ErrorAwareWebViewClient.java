/*
 * A WebViewClient for the Tencent X5 WebView. It shows or hides a supplied error view according to
 * load results and serves a bundled empty icon for favicon requests. Network errors show the view,
 * and HTTP errors show it unless the status is 200; failed subframe favicon requests are only
 * logged. Both shouldInterceptRequest overloads answer favicon requests from
 * assets/empty_favicon.ico and return null for all other requests, so those load normally. A
 * non-empty link is not loaded when the WebView has no hit-test result.
 */
package app.webview;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedInputStream;

public class ErrorAwareWebViewClient extends WebViewClient {

  /**
   * May be null; each use checks it first, so the client also works without an error view.
   */
  public View errorView;

  public ErrorAwareWebViewClient(View errorView) {
    this.errorView = errorView;
  }

  @Override
  public void onReceivedError(WebView webView, WebResourceRequest request,
      WebResourceError error) {

    Log.e("here", "2" + error);

    // show error view
    if (errorView != null) {
      errorView.setVisibility(View.VISIBLE);
    }

    super.onReceivedError(webView, request, error);
  }

  @Override
  public void onReceivedHttpError(WebView webView, WebResourceRequest request,
      WebResourceResponse errorResponse) {
    Log.e("here", "" + errorResponse.getStatusCode());
    // A failed favicon request from a subframe is only logged and leaves the error view as it was.
    if (!request.isForMainFrame() && request.getUrl().getPath()
        .endsWith("/favicon.ico")) { // 判断是否为请求 favicon.ico 文件报错
      // 这个错误已知，只记录日志，不显示视图
      Log.e("MyWebViewClient", "favicon.ico 请求错误" + errorResponse.getStatusCode()
          + errorResponse.getReasonPhrase());
    } else {
      Log.e("here", "" + errorResponse.getStatusCode());
      // 根据错误码显示或隐藏错误视图
      if (errorResponse.getStatusCode() == 200) {
        if (errorView != null) {
          errorView.setVisibility(View.GONE);
        }
      } else {
        if (errorView != null) {
          errorView.setVisibility(View.VISIBLE);
        }
      }
    }

    super.onReceivedHttpError(webView, request, errorResponse);

  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView webView,
      WebResourceRequest request) {
    // 如果这个url是 favicon.ico 的话，我们需要读取 assets 目录下的 empty_favicon.ico 文件
    // 并且返回一个 WebResourceResponse 对象
    if (!request.isForMainFrame() && request.getUrl().getPath()
        .endsWith("/favicon.ico")) { // 判断是否为请求 favicon.ico 文件
      try {
        // The asset is served with type image/png and a null encoding. If opening it throws,
        // returning null lets the WebView fetch the favicon itself.
        return new WebResourceResponse("image/png", null,
            new BufferedInputStream(webView.getContext().getAssets()
                .open("empty_favicon.ico")));
      } catch (Exception ex) {
        ex.printStackTrace();
        return null;
      }
    }
    return null;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webview, String url) {
    WebView.HitTestResult hitTestResult = webview.getHitTestResult();
    // hitTestResult 为 null 时拦截
    if (!TextUtils.isEmpty(url) && hitTestResult == null) {
      return true;
    }
    return super.shouldOverrideUrlLoading(webview, url);
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView webview, String url) {
    // This overload matches case-insensitively anywhere in the URL and includes main-frame
    // requests, so "/FAVICON.ICO?v=2" also gets the empty icon.
    if (url.toLowerCase().contains("/favicon.ico")) { // 判断是否为请求 favicon.ico 文件
      try {
        return new WebResourceResponse("image/png", null,
            new BufferedInputStream(webview.getContext().getAssets()
                .open("empty_favicon.ico")));
      } catch (Exception ex) {
        ex.printStackTrace();
        return null;
      }
    }
    return null;
  }

}
