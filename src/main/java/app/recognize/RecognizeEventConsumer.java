/*
 * Reacts to events from the recognition web page's activity as an RxJava Consumer. With kind 0 it
 * takes a CallState and branches on its type: 1 handles a return from the room, 2 opens app
 * settings, 3 asks for the microphone, 4 opens location settings, 5 reports a model switch and 6
 * saves a task status. Any other type is ignored. With any other kind it takes an EventBean and
 * reloads the web view on event id 15.
 */
package app.recognize;

import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.dorrirel.tfrecognize.RecognizeWebViewActivity;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.EventObject;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.utils.AppUtils;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;
import app.util2.AnalyticsUtils;
import app.util2.SpManager;
import app.util2.UserSession;
import com.uber.autodispose.AutoDispose;
import app.dialog.ConfirmCallbackDialog;
import app.file.FileHelper;
import app.jsbridge.RecognizeJsInterface;
import logging.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import app.piano.calibration.SpecXRecordManager;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.schedulers.Schedulers;
import app.upload.ImageUploadPresenter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public final class RecognizeEventConsumer implements Consumer {

    /**
     * 0 routes accept to the CallState branch, and any other value treats the object as an
     * EventBean.
     */
    public final int kind;
    public final RecognizeWebViewActivity activity;

    public RecognizeEventConsumer(RecognizeWebViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                final CallState callState = (CallState) obj;
                // If AppUtils.isContextValid rejects the activity, the CallState is dropped with
                // no dialog, intent or request.
                if (!AppUtils.isContextValid(activity)) {
                    return;
                }
                switch (callState.type) {
                    case 1:
                        // The quit-room event goes to the bus service only when isSpecial is 1. A
                        // RemoteException is logged and does not stop the rest of this branch.
                        if (activity.isSpecial == 1 && activity.busService != null) {
                            // 通知退出房间
                            EventObject msg1 = new EventObject(EventBean.EVENT_QUIT_ROOM, "backFromRoom");
                            try {
                                activity.busService.sendEvent(msg1);
                            } catch (RemoteException e) {
                                Logger.log("RecognizeWebView", e.getMessage() != null ? e.getMessage() : "bus aidl error", "D");
                            }
                        }
                        // Records the start of an upload attempt with the classroom type and
                        // whether recognition is still running, even when no upload follows.
                        if (activity.practiceDelegate != null) {
                            AnalyticsUtils.trackEvent("$AppLog", new String[]{"$title", "第三教室返回上传音频"},
                                    new String[]{"class_type", String.valueOf(activity.classroomType)},
                                    new String[]{"call_upload", String.valueOf(activity.practiceDelegate.isRecognizing())},
                                    new String[]{"upload_status", "start"});
                        }
                        // Audio is uploaded only in classroom type 3, and only once recognition
                        // has stopped.
                        if (activity.classroomType == 3 && activity.practiceDelegate != null && !activity.practiceDelegate.isRecognizing()) {
                            try {
                                RecognizeJsInterface practiceData = (RecognizeJsInterface) activity.practiceDelegate.getPracticeData();
                                if (practiceData != null) {
                                    // getPracticeData must return a RecognizeJsInterface or null;
                                    // anything else makes the cast throw, and the catch below
                                    // reports it as a failed upload.
                                    practiceData.setStopRecord(true);
                                }
                                // The shared upload presenter is reset and pointed at a fresh
                                // UploadCallback before any file is sent, so its reports reach
                                // this activity.
                                ImageUploadPresenter.getInstance().uploading = false;
                                ImageUploadPresenter.getInstance().callback = new UploadCallback(activity);
                                ArrayList<File> list = activity.practiceDelegate.getFileList();
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // When the delegate is ready, the presenter's recorder finishes
                                // recording and its output joins the list. getRecognizer must
                                // return a RecognizePresenter for this cast to succeed.
                                if (activity.practiceDelegate.isReady()) {
                                    SpecXRecordManager recorder = ((RecognizePresenter) activity.practiceDelegate.getRecognizer()).recorder;
                                    list.add(recorder == null ? null : recorder.finishRecording());
                                }

                                // Files are uploaded in list order for the current user. An
                                // exception ends the loop, leaves later files unsent and is
                                // tracked as a failed upload.
                                for (int i = 0; i < list.size(); i++) {
                                    ImageUploadPresenter.getInstance().upload(list.get(i), UserSession.getUserId(), 1, true);
                                }
                            } catch (Exception e) {
                                AnalyticsUtils.trackEvent("$AppLog", new String[]{"$title", "第三教室返回上传音频"},
                                        new String[]{"error_msg", "上传异常" + e.getMessage()},
                                        new String[]{"upload_status", "failed"});
                                Logger.log("uploadAudioFile", e.getMessage(), "D");
                            }
                        }
                        // This is posted after 100 ms whatever the branch did, even when nothing
                        // was uploaded or the upload threw.
                        activity.handler.postDelayed(new androidx.appcompat.widget.b_2(activity), 100L);
                        break;
                    case 2:
                        // 打开权限设置界面
                        String processNameCache = app.util2.AppUtils.processNameCache;
                        // The package URI built from the activity's package name targets this
                        // app's own details page.
                        final Intent localIntent = new Intent();
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(localIntent);
                        break;
                    case 3:
                        // 录音权限
                        boolean isFirst = SpManager.getInstance().getBoolean("key_is_first_click_permission_mic_recognize", Boolean.FALSE);
                        if (!isFirst) {
                            activity.loadingDialog2 = new ConfirmCallbackDialog(activity, 3, new CallbackDispatcher(activity, callState));
                            // The dialog's message is a string resource looked up by its id.
                            String permissionName = activity.getString(2131820625);
                            activity.loadingDialog2.messageView.setText(permissionName);
                            activity.loadingDialog2.show();
                        } else {
                            activity.requestRecordPermission(callState.callJsResult);
                        }
                        break;
                    case 4:
                        // 打开location设置界面
                        final Intent enableLocationIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        activity.startActivity(enableLocationIntent);
                        break;
                    case 6:
                        HashMap<String, Object> map = new HashMap<>();
                        // The request body carries callState.value as taskType.
                        map.put("taskType", callState.value);
                        Observable observable = RetrofitClient.getApiService().saveTaskStatus(map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        // AutoDispose ties the subscription to ON_DESTROY, so a response arriving
                        // after the activity is destroyed is not delivered to ShareResultObserver.
                        AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(activity.getLifecycle(), Lifecycle.Event.ON_DESTROY);
                        ((ObservableSubscribeProxy) observable
                                .as(AutoDispose.autoDisposable(provider)))
                                .subscribe(new ShareResultObserver(activity));
                        break;
                    case 5:
                        if (activity.practiceDelegate != null) {
                            // The model path in message goes to postQuery first. The tracking
                            // below is skipped when state is 0 or the path is empty.
                            activity.practiceDelegate.postQuery(callState.message);

                            // 打点：切换到了哪个模型
                            String modelSource = "";
                            String modelPath = callState.message;
                            int ts = callState.state;
                            String md5 = "";
                            if (ts != 0 && !TextUtils.isEmpty(modelPath)) {
                                // State 1 or 2 marks a model file on disk, hashed by FileHelper.
                                // Any other nonzero state marks an asset, which is hashed here.
                                if (ts == 1 || ts == 2) {
                                    File file = new File(modelPath);
                                    md5 = FileHelper.getFileMd5(file, 16);
                                    modelSource = "server";
                                } else {
                                    modelSource = "local";
                                    // md5 stays null unless hashing succeeds, so a failed or
                                    // missing asset is tracked with a null tflite_md5.
                                    md5 = null;
                                    if (!TextUtils.isEmpty(modelPath)) {
                                        // 计算 assets 中模型文件的 MD5
                                        byte[] buffer = new byte[1024];
                                        InputStream stream = null;
                                        MessageDigest digest;
                                        try {
                                            digest = MessageDigest.getInstance("MD5");
                                            stream = App.getInstance().getAssets().open(modelPath);
                                            int read;
                                            // The asset is fed to the digest in 1024-byte chunks
                                            // until read returns -1.
                                            while ((read = stream.read(buffer, 0, 1024)) != -1) {
                                                digest.update(buffer, 0, read);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // A null digest marks the failure, so no hash string
                                            // is built from a partial read.
                                            digest = null;
                                        } finally {
                                            if (stream != null) {
                                                try {
                                                    stream.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        if (digest != null) {
                                            byte[] hash = digest.digest();
                                            StringBuffer hex = new StringBuffer();
                                            for (int i = 0; i < hash.length; i++) {
                                                // Adding 256 to the unsigned byte forces three hex
                                                // digits, and substring(1) drops the first, giving a
                                                // zero-padded pair. For example, 0x0A becomes 266,
                                                // then "10a", then "0a"; 0xFF becomes 511, then
                                                // "1ff", then "ff".
                                                hex.append(Integer.toString((hash[i] & 0xff) + 256, 16).substring(1));
                                            }
                                            md5 = hex.toString();
                                        }
                                    }
                                }
                                Logger.log("jdoe", "modelSource: " + modelSource + " modelPath: " + modelPath, "D");
                                // One event records the page label, whether the model came from
                                // the server or locally, and its hash.
                                AnalyticsUtils.trackEvent("$AppLog",
                                        new String[]{"$title", activity.pageLabel},
                                        new String[]{"tflite_source", modelSource},
                                        new String[]{"eventName", "XMAITfliteLoadMd5"},
                                        new String[]{"tflite_md5", md5});
                            }
                        }
                        break;
                }
                break;
            default:
                final EventBean event = (EventBean) obj;
                // 刷新当前 WebView
                if (AppUtils.isContextValid(activity)
                        && event.getEventId() == 15) {
                    activity.webView.reload();
                }
        }
    }
}
