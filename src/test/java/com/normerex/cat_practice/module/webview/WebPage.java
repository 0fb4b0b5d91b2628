package com.normerex.cat_practice.module.webview;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowWebView;

/**
 * The page's side of an in-app web page. The X5 WebView runs as the system WebView here, and the
 * host has no browser engine: these steps do what the loaded page would, through what the app
 * handed to the WebView (its chrome client and its JS interface).
 */
final class WebPage {

    private WebPage() {
    }

    static ShadowWebView of(WebViewActivity activity) {
        return shadowOf((WebView) activity.webView.getView());
    }

    /** The page has loaded: the engine reports full progress. */
    static void loaded(WebViewActivity activity) {
        of(activity).getWebChromeClient().onProgressChanged((WebView) activity.webView.getView(), 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's script calls the app's bridge with a message. */
    static void post(WebViewActivity activity, String message) {
        ((WebJsBridge) of(activity).getJavascriptInterface("MKAPPWebViewJavascriptBridge")).postMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
