/*
 * One object serves as the callback for about ten different interfaces: a constructor captures a
 * target and an argument and fixes an integer kind, and each interface method casts target and arg
 * to the types that kind implies. Permission results either save a shared image, forward or reject
 * a recording request, or open a camera-and-gallery chooser. Status callbacks mirror a recording
 * or checking flag, subscribe feeds an Rx emitter from an upload, a JS task or a parsed config
 * file, and test filters against a threshold. A caller must hand an instance only to the interface
 * that matches the constructor it used, or the casts throw ClassCastException.
 */
package app.recognize;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.dorrirel.bean.CallJsResultArgs;
import com.dorrirel.tfrecognize.IAIPractice;
import com.dorrirel.tfrecognize.RecognizeDelegate;
import com.dorrirel.tfrecognize.RecognizeWebViewActivity;
import com.google.gson.Gson;
import com.normerex.cat_practice.bean.ClassAlertBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.PianoConfig;
import com.normerex.cat_practice.bean.ShareBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;
import com.normerex.cat_practice.module.music.MusicActivity;
import com.normerex.cat_practice.module.search.SearchActivity;
import com.normerex.cat_practice.module.upload.UploadContract;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.utils.ImageFileUtils;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.renratra.pnlclass.specx.PianoCheckerManager;
import com.renratra.pnlclass.tflitetools.tts.PlayerHolder;
import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;

import audio.RecordCallbacks;
import app.piano.calibration.DetectionCallback;
import app.piano.calibration.PianoFreqDetector;
import app.dialog.ClassAlertDialog;
import app.dialog.ConfirmCallbackDialog;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import app.base.ActionHost;
import app.jsbridge.RecognizeJsInterface;
import logging.Logger;
import io.reactivex.ObservableEmitter;
import com.tbruyelle.rxpermissions2.Permission;
import app.piano.FileLoadCallback;
import app.piano.FileTextReader;
import io.reactivex.ObservableOnSubscribe;
import app.startup.RequestExecutor;
import toast.ToastUtils;
import app.upload.ImageUploadPresenter;
import app.util2.AnalyticsUtils;
import app.util2.MiscUtils;
import app.util2.SpManager;
import app.webview.FileChooserHelper;

import java.io.File;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackDispatcher
    implements
        Consumer,
        ConfirmCallbackDialog.ConfirmCallback,
        ObservableOnSubscribe,
        ClassAlertLoader.ClassAlertListener,
        ActionHost.ActionCallback,
        OnCallbackListener,
        RecordCallbacks.StatusCallback,
        TTSPlayer.PlayerConfigurer,
        TTSPlayer.PendingTarget,
        Predicate {
    // selects which callback body runs for the captured target and argument
    public final int kind;
    /**
     * Runtime type depends on kind, for example RecognizeDelegate for kind 0, FileChooserHelper
     * for kind 16 and Comparator for kind 17.
     */
    public final Object target;
    /**
     * May legitimately be null for some kinds: the error callback of kind 4 and the status or
     * detection callbacks of kinds 12 and 13 are null-checked before use.
     */
    public final Object arg;

    /**
     * Kind 14 turns the captured path string into a File on the TTSPlayer; every other kind
     * expects a PlayerHolder target and a File argument, so this method is only valid for those
     * pairings.
     */
    @Override
    public final void configure(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            default:
                ((PlayerHolder) this.target).player
                    .setDataSourceFile(mediaPlayer, (File) this.arg);
                break;
            case 14:
                ((TTSPlayer) this.target)
                    .setDataSourceFile(mediaPlayer, new File((String) this.arg));
                break;
        }
    }

    /**
     * Kinds 0 and 9 handle a storage permission for saving a share image, kind 2 a microphone
     * permission, kind 4 a network response, kind 7 a search result, and the default branch (kind
     * 16) a camera and gallery permission.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                RecognizeDelegate delegate = (RecognizeDelegate) this.target;
                ShareBean shareBean = (ShareBean) this.arg;
                Permission result = (Permission) obj;
                // The image URL wins over the base64 data; if both are empty nothing is saved and
                // the user sees no message.
                if (result.granted) {
                    if (!TextUtils.isEmpty(shareBean.getImageUrl())) {
                        ImageFileUtils.saveImageFromUrl(delegate.activity, shareBean.getImageUrl());
                    } else if (!TextUtils.isEmpty(shareBean.getImageBase64())) {
                        ImageFileUtils.saveImageFromBase64(delegate.activity, shareBean.getImageBase64());
                    }
                } else if (result.shouldShowRequestPermissionRationale) {
                    ToastUtils.show("请同意打开存储权限", 0);
                } else {
                    ToastUtils.show("去设置中打开存储权限", 0);
                }
                break;
            }
            case 2: {
                RecognizeWebViewActivity activity = (RecognizeWebViewActivity) this.target;
                CallJsResultArgs callJsResultArgs = (CallJsResultArgs) this.arg;
                Permission result = (Permission) obj;
                if (result.granted) {
                    // When the permission is granted but no practice delegate exists, the request
                    // is dropped silently with no log entry.
                    if (activity.practiceDelegate != null) {
                        MiscUtils.putTimedLog(false, "2", "开启录音");
                        activity.practiceDelegate.sendJsResult(callJsResultArgs);
                    }
                } else {
                    // Both rationale branches differ only in the debug log text; in either case
                    // the page is told through callbackNotRecordPermission, with success set to
                    // true and a message that recording permission was not obtained.
                    MiscUtils.putTimedLog(false, "2", "录音权限拒绝");
                    if (result.shouldShowRequestPermissionRationale) {
                        Logger.log(
                            "permission",
                            "没有选择“以后不再询问”，需要麦克风权限",
                            "D");
                    } else {
                        Logger.log(
                            "permission",
                            "选择了“以后不再询问”，需要去设置中打开麦克风权限",
                            "D");
                    }
                    IAIPractice practice = activity.practiceDelegate;
                    if (practice != null) {
                        practice.notifyResult(
                            "callbackNotRecordPermission",
                            "{\"success\":true,\"msg\":\"没有获取到录音权限\"}");
                    }
                }
                break;
            }
            // Target is the success callback and arg the error callback; both are optional, and a
            // missing one means that outcome is ignored.
            case 4:
                RequestExecutor.SuccessCallback successCallback = (RequestExecutor.SuccessCallback) this.target;
                RequestExecutor.ErrorCallback errorCallback = (RequestExecutor.ErrorCallback) this.arg;
                BaseResponse baseResponse = (BaseResponse) obj;
                // A null response is treated the same as one whose isSuccess is false, so the
                // error callback receives the fixed text and never a null body.
                if (baseResponse == null || !baseResponse.isSuccess()) {
                    if (errorCallback != null) {
                        errorCallback.onError("response code != 200");
                        break;
                    }
                } else {
                    if (successCallback != null) {
                        successCallback.onSuccess(baseResponse.getResult());
                        break;
                    }
                }
                break;
            case 7:
                SearchActivity searchActivity = (SearchActivity) this.target;
                MusicBean musicBean = (MusicBean) this.arg;
                // Only the bean's id is passed on; the rest of the MusicBean is not used here.
                searchActivity.loadMelodyPreview(musicBean.getId());
                break;
            case 9: {
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                ShareBean shareBean = (ShareBean) this.arg;
                Permission result = (Permission) obj;
                if (result.granted) {
                    if (!TextUtils.isEmpty(shareBean.getImageUrl())) {
                        ImageFileUtils.saveImageFromUrl(webViewActivity, shareBean.getImageUrl());
                    } else if (!TextUtils.isEmpty(shareBean.getImageBase64())) {
                        ImageFileUtils.saveImageFromBase64(webViewActivity, shareBean.getImageBase64());
                    }
                } else if (result.shouldShowRequestPermissionRationale) {
                    ToastUtils.show("请同意打开存储权限", 0);
                } else {
                    ToastUtils.show("去设置中打开存储权限", 0);
                }
                break;
            }
            // Reached by kind 16; target is the FileChooserHelper whose acceptType, title and
            // captureUri are read or written, and arg is the activity that starts the chooser.
            default: {
                FileChooserHelper helper = (FileChooserHelper) this.target;
                FragmentActivity activity = (FragmentActivity) this.arg;
                Permission result = (Permission) obj;
                if (result.granted) {
                    File externalCacheDir = null;
                    Intent pickIntent = new Intent("android.intent.action.PICK", null);
                    pickIntent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        !TextUtils.isEmpty(helper.acceptType) ? helper.acceptType : "image/*");
                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 24) {
                        // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the
                        // camera app read the content URI handed to it on API 24 and later.
                        captureIntent.addFlags(1);
                    }
                    // External cache is used when media is mounted or the external storage is
                    // built in; getExternalCacheDir can still return null, so the next line falls
                    // back to the internal cache directory.
                    if (Environment.getExternalStorageState().equals("mounted")
                        || !Environment.isExternalStorageRemovable()) {
                        externalCacheDir = activity.getExternalCacheDir();
                    }
                    File baseDir = externalCacheDir == null ? activity.getCacheDir() : externalCacheDir;
                    File captureDir = new File(baseDir, "capture");
                    File imageDir = new File(captureDir, "h5_image");
                    // mkdirs creates both capture and h5_image at once; its result is not checked,
                    // so a failure surfaces only when the camera tries to write.
                    if (!imageDir.exists()) {
                        imageDir.mkdirs();
                    }
                    // Name is the encoded user id followed by the current time in milliseconds and
                    // .jpg; with no stored uid the default -1 is encoded, so every unknown-user
                    // capture shares the same prefix and differs only by timestamp.
                    File imageFile = new File(
                        imageDir,
                        AppUtils.encode(String.valueOf(SpManager.getInstance().getLong("uid", Long.valueOf(-1L))))
                            + System.currentTimeMillis() + ".jpg");
                    if (sdkInt >= 24) {
                        helper.captureUri = FileProvider.getUriForFile(
                            activity,
                            new StringBuilder()
                                .append(TextUtils.isEmpty("com.normerex.cat_practice") ? activity.getPackageName()
                                    : "com.normerex.cat_practice")
                                .append(".fileProvider").toString(),
                            imageFile);
                    } else {
                        helper.captureUri = Uri.fromFile(imageFile);
                    }
                    // The extra named output is MediaStore.EXTRA_OUTPUT, which tells the camera to
                    // write the full-size photo to captureUri; the same URI is kept in the
                    // helper's captureUri field.
                    captureIntent.putExtra("output", helper.captureUri);
                    Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
                    chooserIntent.putExtra(
                        "android.intent.extra.TITLE",
                        !TextUtils.isEmpty(helper.title) ? helper.title : "File Chooser");
                    // The gallery picker is the chooser's main intent and the camera is offered as
                    // an extra initial choice, under the helper's title or File Chooser when that
                    // is empty.
                    chooserIntent.putExtra("android.intent.extra.INTENT", pickIntent);
                    chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[] { captureIntent });
                    // The picked or captured result comes back to this activity's onActivityResult
                    // with request code 292.
                    activity.startActivityForResult(chooserIntent, 292);
                } else if (result.shouldShowRequestPermissionRationale) {
                    ToastUtils.show("请同意打开相机和相册权限", 0);
                } else {
                    ToastUtils.show("去设置中打开相机和相册权限", 0);
                }
                break;
            }
        }
    }

    /**
     * The default branch serves kind 13 and case 12 serves kind 12; in both, status 1 maps to true
     * and any other value, such as 0 or -1, maps to false.
     */
    @Override
    public final void onStatus(int i, String str) {
        boolean z;
        switch (this.kind) {
            default:
                PianoFreqDetector freqDetector = (PianoFreqDetector) this.target;
                RecordCallbacks.StatusCallback statusCallback = (RecordCallbacks.StatusCallback) this.arg;
                // The caller's callback is notified before the recording flag changes, so while it
                // runs the detector still shows the previous state.
                if (statusCallback != null) {
                    statusCallback.onStatus(i, str);
                }
                if (i == 1) {
                    freqDetector.recording = true;
                } else {
                    freqDetector.recording = false;
                }
                break;
            case 12:
                PianoCheckerManager pianoCheckerManager = (PianoCheckerManager) this.target;
                DetectionCallback detectionCallback = (DetectionCallback) this.arg;
                // The detection callback gets the flag first, and the checking flag is updated
                // afterwards even when no callback was supplied.
                if (detectionCallback != null) {
                    if (i == 1) {
                        z = true;
                    } else {
                        z = false;
                    }
                    ((androidx.camera.core.n_2) detectionCallback).c(z);
                }
                if (i == 1) {
                    z = true;
                } else {
                    z = false;
                }
                pianoCheckerManager.checking.set(z);
                break;
        }
    }

    /**
     * Used by kind 1: target must be a RecognizeWebViewActivity and arg a CallState, whose stored
     * JS-result arguments are passed on to the permission request; kind is not checked here.
     */
    @Override
    public final void onConfirm() {
        ((RecognizeWebViewActivity) this.target)
            .requestRecordPermission(((CallState) this.arg).callJsResult);
    }

    /**
     * Used by kind 5: records an analytics view event built from the current music and the offered
     * product, then shows the membership dialog built from a smaller JSON copy of the same fields.
     */
    @Override
    public final void onClassAlert(ClassAlertBean classAlertBean) {
        MusicActivity musicActivity = (MusicActivity) this.target;
        UserBean userBean = (UserBean) this.arg;
        AnalyticsUtils.trackEvent(
            "$AppViewScreen",
            new Object[][] {
                new String[] { "entrance", musicActivity.currentMusic.getTrackFrom() },
                new String[] { "trigger", "完成教室体验" },
                new String[] { "$title", "会员弹窗" },
                new String[] { "$element_content", "购买体验营" },
                new String[] {"teaching_book_id", String.valueOf(musicActivity.currentMusic.getBookId())},
                new String[] {"teaching_book_name", musicActivity.currentMusic.getBookName()},
                new String[] {"music_score_id", String.valueOf(musicActivity.currentMusic.getId())},
                new String[] { "music_score_name", musicActivity.currentMusic.getMusicName() },
                new String[] { "goods_name", classAlertBean.getProductName() },
                new String[] { "goods_id", String.valueOf(classAlertBean.getProductId()) }
            });
        JSONObject jSONObject = new JSONObject();
        // A JSONException is only printed; the dialog is still created with whatever fields were
        // put before the failure.
        try {
            jSONObject.put("entrance", musicActivity.currentMusic.getTrackFrom());
            jSONObject.put("trigger", "完成教室体验");
            jSONObject.put("$title", "会员弹窗");
            jSONObject.put("goods_name", classAlertBean.getProductName());
            jSONObject.put("goods_id", String.valueOf(classAlertBean.getProductId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ClassAlertDialog classAlertDialog = new ClassAlertDialog(
            musicActivity, userBean.getMemberLevel(), userBean.getWaitExperience() == 1, jSONObject);
        classAlertDialog.bindAlert(classAlertBean);
        classAlertDialog.show();
        // The flag is cleared only after the dialog is shown, so it stays set if bindAlert or show
        // throws.
        musicActivity.checkMember = false;
    }

    /**
     * The default branch serves kind 8 (image upload), case 3 hands off a JS task, and case 6
     * parses a piano config file; each reports through the given emitter.
     */
    @Override
    public final void subscribe(ObservableEmitter taskCallback) {
        switch (this.kind) {
            default:
                ImageUploadPresenter imageUploadPresenter = (ImageUploadPresenter) this.target;
                LocalMedia localMedia = (LocalMedia) this.arg;
                Logger.log("jdoe", "uploadImageList 发射了" + localMedia.getPath(), "E");
                UploadContract.View view = imageUploadPresenter.view;
                // The upload work is posted to the UI thread only when the view is an
                // AppCompatActivity; for any other view this subscription emits nothing.
                if (view instanceof AppCompatActivity) {
                    ((AppCompatActivity) view).runOnUiThread(
                        new androidx.camera.core.u_2(imageUploadPresenter, localMedia, taskCallback));
                }
                break;
            case 3:
                RecognizeJsInterface.handleTask(
                    (RecognizeJsInterface) this.target, (String) this.arg, taskCallback);
                break;
            case 6:
                FileLoadCallback fileLoadCallback = (FileLoadCallback) this.target;
                File file = (File) this.arg;
                // Exactly one config is emitted and then the stream completes; any exception from
                // reading the file or from Gson parsing goes to onError, so subscribers see either
                // one value or one error.
                try {
                    String text = FileTextReader.readFileToString(fileLoadCallback.presenter, file);
                    PianoConfig pianoConfig = new Gson().fromJson(text, PianoConfig.class);
                    // This path requires the caller to pass an ObservableEmitter as
                    // taskCallback.
                    ObservableEmitter emitter = (ObservableEmitter) taskCallback;
                    emitter.onNext(pianoConfig);
                    emitter.onComplete();
                } catch (Exception e) {
                    ((ObservableEmitter) taskCallback).onError(e);
                }
                break;
        }
    }

    /**
     * Used by kind 17: passes when compare(obj, arg) is zero or positive; with a natural Integer
     * order and arg 5, 4 is rejected while 5 and 7 pass.
     */
    @Override
    public final boolean test(Object obj) {
        int i;
        Comparator comparator = (Comparator) this.target;
        Object obj2 = this.arg;
        i = comparator.compare(obj, obj2);
        if (i < 0) {
            return false;
        }
        return true;
    }

    /**
     * Kind 8 selects the default branch of subscribe.
     */
    public CallbackDispatcher(ImageUploadPresenter imageUploadPresenter, LocalMedia localMedia) {
        this.kind = 8;
        this.target = imageUploadPresenter;
        this.arg = localMedia;
    }

    public CallbackDispatcher(RecognizeDelegate recognizeDelegate, ShareBean shareBean) {
        this.kind = 0;
        this.target = recognizeDelegate;
        this.arg = shareBean;
    }

    public CallbackDispatcher(RecognizeWebViewActivity activity, CallJsResultArgs callJsResultArgs) {
        this.kind = 2;
        this.target = activity;
        this.arg = callJsResultArgs;
    }

    /**
     * Kind 1 pairs with onConfirm.
     */
    public CallbackDispatcher(RecognizeWebViewActivity activity, CallState callState) {
        this.kind = 1;
        this.target = activity;
        this.arg = callState;
    }

    /**
     * Kind 5 pairs with onClassAlert.
     */
    public CallbackDispatcher(MusicActivity musicActivity, UserBean userBean) {
        this.kind = 5;
        this.target = musicActivity;
        this.arg = userBean;
    }

    public CallbackDispatcher(SearchActivity searchActivity, MusicBean musicBean) {
        this.kind = 7;
        this.target = searchActivity;
        this.arg = musicBean;
    }

    public CallbackDispatcher(WebViewActivity webViewActivity, ShareBean shareBean) {
        this.kind = 9;
        this.target = webViewActivity;
        this.arg = shareBean;
    }

    public CallbackDispatcher(PictureSelectorCameraEmptyActivity activity, List list) {
        this.kind = 11;
        this.target = activity;
        this.arg = list;
    }

    public CallbackDispatcher(PianoCheckerManager pianoCheckerManager, DetectionCallback detectionCallback) {
        this.kind = 12;
        this.target = pianoCheckerManager;
        this.arg = detectionCallback;
    }

    public CallbackDispatcher(TTSPlayer tTSPlayer, TTSPlayer.TtsListener ttsListener) {
        this.kind = 15;
        this.target = tTSPlayer;
        this.arg = ttsListener;
    }

    public CallbackDispatcher(TTSPlayer tTSPlayer, String str) {
        this.kind = 14;
        this.target = tTSPlayer;
        this.arg = str;
    }

    public CallbackDispatcher(FileChooserHelper fileChooserHelper, FragmentActivity activity) {
        this.kind = 16;
        this.target = fileChooserHelper;
        this.arg = activity;
    }

    /**
     * Kind 4 pairs with accept; either callback may be null.
     */
    public CallbackDispatcher(RequestExecutor.SuccessCallback successCallback, RequestExecutor.ErrorCallback errorCallback) {
        this.kind = 4;
        this.target = successCallback;
        this.arg = errorCallback;
    }

    /**
     * Kind 17 pairs with test.
     */
    public CallbackDispatcher(Comparator comparator, Object obj) {
        this.kind = 17;
        this.target = comparator;
        this.arg = obj;
    }

    /**
     * Kind 13 selects the default branch of onStatus.
     */
    public CallbackDispatcher(PianoFreqDetector pianoFreqDetector, RecordCallbacks.StatusCallback statusCallback) {
        this.kind = 13;
        this.target = pianoFreqDetector;
        this.arg = statusCallback;
    }

    /**
     * Kind 6 pairs with subscribe and must be given an emitter that accepts a PianoConfig.
     */
    public CallbackDispatcher(FileLoadCallback fileLoadCallback, File file) {
        this.kind = 6;
        this.target = fileLoadCallback;
        this.arg = file;
    }

    public CallbackDispatcher(RecognizeJsInterface recognizeJsInterface, String str) {
        this.kind = 3;
        this.target = recognizeJsInterface;
        this.arg = str;
    }

    /**
     * The body is empty, so calling it has no effect for any kind.
     */
    @Override
    public final void onCall(Object obj) {
    }
}
