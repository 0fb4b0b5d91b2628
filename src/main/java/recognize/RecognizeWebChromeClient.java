package recognize;

import com.dorrirel.tfrecognize.BaseWebViewActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The recognition page's chrome client: once the page has fully loaded, the loading dialog closes.
 */
public final class RecognizeWebChromeClient extends WebChromeClient {
    public final BaseWebViewActivity activity;

    public RecognizeWebChromeClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (progress == 100) {
            activity.loaded = true;
            activity.dismissLoadingDialog();
        }
    }
}
