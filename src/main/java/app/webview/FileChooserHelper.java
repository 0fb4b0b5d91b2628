package app.webview;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * A web page's pending file choice: the page's callbacks, the accepted type, the chooser's title
 * and where a photo taken with the camera goes.
 */
public class FileChooserHelper {
    public ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> filesCallback;
    public String acceptType;
    public String title;
    public Uri captureUri;
}
