/*
 * Declares a screen that is at once a recognition view, a JavaScript callback target and a
 * lifecycle observer, exposing its files, URL, readiness and recognition state, practice data and
 * RecognizeController, and accepting results to pass on to the page.
 */
package com.dorrirel.tfrecognize;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorrirel.bean.CallJsResultArgs;
import com.tencent.smtt.sdk.WebView;

import app.jsbridge.RecognizeJsInterface;
import app.recognize.RecognizeController;

import java.io.File;
import java.util.ArrayList;

public interface IAIPractice extends RecognizeContract.View, RecognizeJsInterface.JsCallback, LifecycleObserver {
    void attachWebView(WebView webView);

    ArrayList<File> getFileList();

    String getUrl();

    boolean isReady();

    boolean isRecognizing();

    /**
     * When an implementation is registered as an observer on a Lifecycle, these three methods are
     * called on the matching destroy, pause and resume events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    void prepare();

    void startRecognize();

    void stopPractice();

    void notifyResult(String action, String result);

    Object getPracticeData();

    RecognizeController getRecognizer();

    void sendJsResult(CallJsResultArgs args);
}
