package app.webview;

import android.Manifest;
import android.net.Uri;

import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.ValueCallback;

import app.recognize.CallbackDispatcher;

/**
 * A web page's pending file choice: the page's callbacks, the accepted type, the chooser's title
 * and where a photo taken with the camera goes.
 */
public class FileChooserHelper {
    public ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> filesCallback;
    public String acceptType;
    public CharSequence title;
    public Uri captureUri;

    /**
     * Asks for the camera and storage; once granted, the gallery-or-camera chooser opens
     * (CallbackDispatcher), answering in the activity's onActivityResult under request 292.
     */
    public void openChooser(WebViewActivity activity) {
        new RxPermissions(activity)
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new CallbackDispatcher(this, activity));
    }
}
