/*
 * A WebViewClient for the Tencent smtt WebView that answers page requests from local caches where
 * it can, reports load failures to analytics, and hands payment and app-download links to other
 * apps. Each intercepted request first reads the page URL on the UI thread. It then tries
 * courseware items when the classroom download status is 2, then score files when the page is
 * under EnvConfig.fetchH5Domain and carries a musicId query parameter. Anything else goes to
 * default handling. Both interception overloads follow the same steps, and the single
 * OfflineResourceCache holds the items stored when the client was built.
 */
package app.jsbridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.normerex.cat_practice.widget.NoNetworkView;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import logging.Logger;
import app.util.AppManager;
import app.startup.EnvConfig;
import toast.ToastUtils;
import app.util2.AnalyticsUtils;
import app.util2.SpManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;

public class OfflineWebViewClient extends WebViewClient {

    /**
     * Built in the constructor and shared by both interception overloads, which the WebView calls
     * off the UI thread.
     */
    public OfflineResourceCache resourceCache;
    /**
     * May be null; when set, onReceivedError shows it, and nothing in this class hides it again.
     */
    public NoNetworkView networkView;

    public OfflineWebViewClient(NoNetworkView view) {
        this.networkView = view;
        resourceCache = new OfflineResourceCache();
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        // The view is shown for every reported error code, not only connectivity ones.
        if(networkView!=null) {
            networkView.setVisibility(View.VISIBLE);
        }
        // Each key/value pair goes as a two-element array; the error code is turned into text with
        // i + "".
        AnalyticsUtils.trackEvent(
                "WebViewClientError",
                new String[]{"errorType", "onReceivedError"},
                new String[]{"errorCode", i + ""},
                new String[]{"errorMessage", s},
                new String[]{"errorUrl", s1}
        );
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // Fields start as empty strings so the event is still sent when the request or response is
        // null.
        String requestUrl = "";
        String requestMethod = "";
        String responseStatus = "";
        String responseMsg = "";
        if (webResourceRequest != null) {
            requestUrl = webResourceRequest.getUrl() != null ? webResourceRequest.getUrl().toString() : "";
            requestMethod = webResourceRequest.getMethod();
        }

        if (webResourceResponse != null) {
            responseStatus = "" + webResourceResponse.getStatusCode();
            responseMsg = webResourceResponse.getReasonPhrase();
        }

        AnalyticsUtils.trackEvent(
                "WebViewClientError",
                new String[]{"errorType", "onReceivedHttpError"},
                new String[]{"requestUrl", requestUrl},
                new String[]{"requestMethod", requestMethod},
                new String[]{"responseStatus", responseStatus},
                new String[]{"responseMessage", responseMsg}
        );
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The load is cancelled on every SSL error; the primary error code and URL are joined with
        // no separator for the event.
        sslErrorHandler.cancel();
        String errorMsg = sslError != null ? sslError.getPrimaryError() + sslError.getUrl() : "";
        AnalyticsUtils.trackEvent(
                "WebViewClientError",
                new String[]{"errorType", "onReceivedSslError"},
                new String[]{"errorDetail", errorMsg}
        );
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //处理微信、支付宝
        if (url.startsWith("weixin://") || url.startsWith("alipay") || url.startsWith("wechat")) {
            try {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                AppManager.getInstance().getTopActivity().startActivity(i);

            } catch (Exception e) {
                if (e instanceof ActivityNotFoundException)
                    ToastUtils.show("请先安装微信或支付宝", Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
            return true;
        }
        // platformapi/startapp links and .apk URLs are parsed as intent URIs; above API level M
        // the two words may also appear apart.
        if (url.contains("platformapi/startapp")
                || (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && url.contains("platformapi") && url.contains("startapp")) || url.endsWith(".apk")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing component and selector stops the parsed intent
                // from naming a target, so only browsable activities can receive it.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                AppManager.getInstance().getTopActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // Returning false lets the WebView load every other URL itself.
        return false;
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        // One-element arrays let the UI-thread runnable hand values back, since captured locals
        // must be effectively final.
        final String[] title = {null};
        final Uri[] uri = {null};
        final CountDownLatch latch = new CountDownLatch(1);
        // view.getUrl is read on the UI thread while this callback runs on a worker thread, so the
        // read is posted and this thread waits on the latch.
        PictureThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    title[0] = view.getUrl();
                    uri[0] = request.getUrl();
                } finally {
                    // Counting down in finally releases the waiting thread even if a getter
                    // throws.
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // On interruption the flag is restored and the method goes on with whatever values
            // were set, possibly null.
            Thread.currentThread().interrupt();
        }
        Logger.log("jdoe", "+++++url: " + uri[0], "D");
        if (uri[0] != null) {
            String urlHost = uri[0].toString();
            if (!TextUtils.isEmpty(urlHost)) {
                //课件素材
                int status = SpManager.getInstance().getInt("key_classroom_download_status", 0);
                // Only status 2 enables courseware serving; other values go straight to the score
                // check.
                if (status == 2) {
                    if (urlHost.contains("?")) {
                        urlHost = urlHost.substring(0, urlHost.indexOf("?"));
                    }
                    urlHost = Uri.decode(urlHost);
                    // findItem runs here and again inside openResourceResponse; a null response
                    // falls through to the score check.
                    boolean needOffline = resourceCache.findItem(urlHost) != null;
                    if (needOffline) {
                        WebResourceResponse resp = resourceCache.openResourceResponse(urlHost);
                        if (resp != null) {
                            return resp;
                        }
                    }
                }

                //乐谱文件
                if (!TextUtils.isEmpty(title[0])) {
                    // The page URL, not the request URL, must be under the H5 domain and carry a
                    // musicId, which picks the guzheng score folder.
                    if(title[0].startsWith(EnvConfig.fetchH5Domain)){
                        String musicId = Uri.parse(title[0]).getQueryParameter("musicId");
                        if (!TextUtils.isEmpty(musicId)) {
                            // With status 2, urlHost has already been stripped and decoded above,
                            // so the score-file key depends on that status.
                            boolean hasCache = resourceCache.findCachedFile(urlHost,musicId) != null;
                            if (hasCache) {
                                try {
                                    // This encoding matches findCachedFile's, so the key names the
                                    // file just found; a failure is logged and falls back to the
                                    // network.
                                    String encodedKey = URLEncoder.encode(urlHost, "UTF-8");
                                    WebResourceResponse resp = resourceCache.openMusicResponse(urlHost,musicId, encodedKey);
                                    if (resp != null) {
                                        return resp;
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

            }
        }
        // Requests not served locally get the default handling.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
        // This overload receives the request URL directly, so only the page URL is fetched from
        // the UI thread.
        final String[] title = {null};
        final CountDownLatch latch = new CountDownLatch(1);
        PictureThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    title[0] = view.getUrl();
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Logger.log("jdoe", "-----url: " + url, "D");
        if(!TextUtils.isEmpty(url)) {
            //课件素材
            int status = SpManager.getInstance().getInt("key_classroom_download_status", 0);
            if (status == 2) {
                // url itself is reassigned, so the score lookup below and the final fallback both
                // see the stripped, decoded URL when status is 2.
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                url = Uri.decode(url);
                boolean needOffline = resourceCache.findItem(url) != null;
                if (needOffline) {
                    WebResourceResponse resp = resourceCache.openResourceResponse(url);
                    if (resp != null) {
                        return resp;
                    }
                }
            }

            //乐谱文件
            if (!TextUtils.isEmpty(title[0])) {
                if (title[0].startsWith(EnvConfig.fetchH5Domain)) {
                    String musicId = Uri.parse(title[0]).getQueryParameter("musicId");
                    if(!TextUtils.isEmpty(musicId)) {
                        boolean hasCache = resourceCache.findCachedFile(url, musicId) != null;
                        if (hasCache) {
                            try {
                                String encodedKey = URLEncoder.encode(url, "UTF-8");
                                WebResourceResponse resp = resourceCache.openMusicResponse(url, musicId,encodedKey);
                                if (resp != null) {
                                    return resp;
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        }
        // Receives url after any stripping and decoding done above.
        return super.shouldInterceptRequest(view, url);
    }

}
