/*
 * Butter Knife binding for BaseWebViewActivity: the constructor finds the root layout, WebView,
 * no-network view and video player by resource id in the given view and assigns them to the
 * activity's fields.
 */
package com.dorrirel.tfrecognize;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.module.video.ClassroomVideoPlayer;
import com.normerex.cat_practice.widget.NoNetworkView;
import com.tencent.smtt.sdk.WebView;

import butterknife.internal.Utils;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
    @UiThread
    public BaseWebViewActivity_ViewBinding(BaseWebViewActivity baseWebViewActivity, View view) {
        // findRequiredView throws when an id is missing and castView throws when the view has
        // another type, so binding fails at once on a layout lacking any of the four views.
        baseWebViewActivity.rootView = Utils.castView(Utils.findRequiredView(view, 2131296953, "field 'rootView'"), 2131296953, "field 'rootView'", FrameLayout.class);
        baseWebViewActivity.webView = Utils.castView(Utils.findRequiredView(view, 2131297293, "field 'webView'"), 2131297293, "field 'webView'", WebView.class);
        baseWebViewActivity.noDataView = Utils.castView(Utils.findRequiredView(view, 2131296860, "field 'noDataView'"), 2131296860, "field 'noDataView'", NoNetworkView.class);
        baseWebViewActivity.videoPlayer = Utils.castView(Utils.findRequiredView(view, 2131297264, "field 'videoPlayer'"), 2131297264, "field 'videoPlayer'", ClassroomVideoPlayer.class);
    }

    @Override
    public void unbind() {
    }
}
