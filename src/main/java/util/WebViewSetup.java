/*
 * Applies one fixed set of X5 WebView settings and installs the page's client.
 */
package util;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 预览曲谱等页面用的 X5 WebView 设置（与识别页 BaseWebViewActivity 相同的设置），并装上页面的 client。
 */
public class WebViewSetup {

    public static void setup(WebView webView, WebViewClient client) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Lets page media start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(0);
        // Fixed at 100 so the system font size does not scale page text.
        settings.setTextZoom(100);
        // When client is null, a default WebViewClient is installed instead.
        webView.setWebViewClient(client != null ? client : new WebViewClient());
    }
}
