/*
 * Hosts an X5 WebView page whose address comes from the launching Intent, with subclasses
 * supplying the JavaScript bridge through initJsBridge and optionally adding to the root layout
 * through onRootViewInit. onCreate sets a WebView data directory for non-main processes, inflates
 * and binds the layout, shows a loading dialog, configures the WebView and its clients, wires the
 * no-network view, schedules a delayed task, loads the page and subscribes to EventBean events
 * from the shared RxBus. onDestroy releases the dialog, handler tasks and subscription, then
 * destroys the WebView and nulls the field so the pause and resume forwarding skip it.
 */
package com.dorrirel.tfrecognize;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.module.video.ClassroomVideoPlayer;
import com.normerex.cat_practice.widget.NoNetworkView;
import com.normerex.cat_practice.widget.dialog.ClassLoadingDialog;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.disposables.Disposable;
import app.jsbridge.OfflineWebViewClient;
import logging.Logger;
import recognize.RecognizeActionListener;
import recognize.RecognizeTask;
import recognize.RecognizeWebChromeClient;
import reflect.ReflectUtil;
import bus.RxSubscriptions;
import bus.RxBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.Subject;
import app.util2.AppUtils;

import java.util.HashMap;

public abstract class BaseWebViewActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public Disposable eventDisposable;
    /**
     * Bound to the looper of the thread running onCreate; it carries the delayed startup task and
     * anything posted by dismissLoadingDialog, and is null until onCreate creates it.
     */
    public Handler handler;
    public boolean loaded;
    public ClassLoadingDialog loadingDialog;
    @BindView(2131296860)
    public NoNetworkView noDataView;
    @BindView(2131296953)
    public FrameLayout rootView;

    /**
     * Read from the "key_url" Intent extra; it stays null when the extra is absent.
     */
    public String url;
    @BindView(2131297264)
    public ClassroomVideoPlayer videoPlayer;
    @BindView(2131297293)
    public WebView webView;

    /**
     * Called once in onCreate after the WebView settings and clients are set and before the page
     * is loaded.
     */
    public abstract void initJsBridge(WebView webView);

    /**
     * Called in onCreate after view binding and before WebView setup; the default does nothing.
     */
    public void onRootViewInit(FrameLayout frameLayout) {
    }

    /**
     * Applies a fresh default Configuration to the resources on every call, so values such as font
     * scale come from defaults rather than device settings; the returned object is the activity's
     * own Resources, updated in place.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Acts only when a dialog exists and is showing, and then posts a RecognizeTask with selector
     * 1 to the handler instead of acting directly, so the work runs later on the handler's looper.
     */
    public final void dismissLoadingDialog() {
        ClassLoadingDialog classLoadingDialog = this.loadingDialog;
        if (classLoadingDialog != null && classLoadingDialog.isShowing()) {
            this.handler.post(new RecognizeTask(this, 1));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Must run before setContentView inflates the WebView, because Android accepts a data
        // directory suffix only before the first WebView in the process is created.
        processSuffix();
        getWindow().addFlags(1024);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("key_url")) {
            this.url = intent.getStringExtra("key_url");
        }
        setContentView(2131492915);
        // Binding needs the inflated layout, so it follows setContentView; every bound field used
        // below depends on it.
        ButterKnife.bind(this, getWindow().getDecorView());
        ClassLoadingDialog classLoadingDialog = new ClassLoadingDialog(this);
        this.loadingDialog = classLoadingDialog;
        if (!classLoadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
        onRootViewInit(this.rootView);
        WebSettings settings = this.webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(-1);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(2);
        settings.setTextZoom(100);
        this.webView.setWebViewClient(new OfflineWebViewClient(this.noDataView));
        this.webView.setWebChromeClient(new RecognizeWebChromeClient(this));
        initJsBridge(this.webView);
        this.noDataView.setOnBackListener(new RecognizeActionListener(this, 0));
        this.noDataView.setOnRefreshListener(new RecognizeActionListener(this, 1));
        // In onCreate the current looper is the main thread's; the task with selector 0 runs after
        // 10000 ms unless onDestroy removes it first.
        Handler handler2 = new Handler(Looper.myLooper());
        this.handler = handler2;
        handler2.postDelayed(new RecognizeTask(this, 0), 10000L);
        Logger.log("X5内核", "是否加在X5内核：" + (this.webView.getX5WebViewExtension() != null), "D");
        this.webView.loadUrl(this.url);
        Log.i("jdoe", "教室URL：" + this.url);
        // Only EventBean items from the shared subject reach the consumer, delivered on the main
        // thread, and AutoDispose disposes the subscription when the lifecycle reaches ON_DESTROY.
        this.eventDisposable = ((ObservableSubscribeProxy) ((Subject) RxBus.getInstance().subject).ofType(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                .subscribe(new androidx.camera.core.impl.d_2(this));
        // RxSubscriptions also tracks the subscription, and onDestroy removes it again.
        RxSubscriptions.add(this.eventDisposable);
    }

    @Override
    public void onDestroy() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        // Passing null removes every pending callback and message, including the delayed startup
        // task if it has not run yet.
        this.handler.removeCallbacksAndMessages(null);
        RxSubscriptions.remove(this.eventDisposable);
        WebView webView2 = this.webView;
        if (webView2 != null) {
            // Destroyed and nulled before super.onDestroy, so the null checks in onPause and
            // onResume skip it afterwards.
            webView2.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.onResume();
        }
        super.onResume();
    }

    // Secondary processes need their own WebView data directory.
    private void processSuffix() {
        String processName = AppUtils.getProcessName();
        // Only processes whose name differs from the main package name get a suffix; the main
        // process keeps the default directory.
        if (!"com.normerex.cat_practice".equals(processName)) {
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    // setDataDirectorySuffix exists from API 28 and is reached by reflection; any
                    // failure is printed and ignored, and the X5 setting below is still applied.
                    ReflectUtil.invokeStatic(android.webkit.WebView.class, "setDataDirectorySuffix", new Class[]{String.class}, processName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The X5 engine receives the same suffix through QbSdk settings on every API level.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("data_directory_suffix", processName);
            QbSdk.initTbsSettings(hashMap);
        }
    }
}
