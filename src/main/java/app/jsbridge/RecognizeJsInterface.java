/*
 * Bridges a web page in a WebView to native score recognition and playback. The page calls
 * postMessage with JSON holding "key" and "args". postMessageRx parses it off the main thread into
 * a JsMessage through emitJsMessage, then dispatchMessage runs on the main thread. Music-sheet
 * keys set up Reader, GZReader or Tracker according to mType and mMusicLabel; all other keys go
 * through doNormalAction to the host's JsCallback. Replies and recognition results from
 * sendProbResult and onGZResult return through quickCallJs, which evaluates JavaScript on the main
 * thread. onDestroy clears pending subscriptions and nulls the WebView, so later replies are
 * dropped.
 */
package app.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.dorrirel.bean.AuditionData;
import com.dorrirel.bean.AutoTestInfo;
import com.dorrirel.bean.CallJsResultArgs;
import com.dorrirel.bean.ClassIdResultArgs;
import com.dorrirel.bean.ClassRoomBeanV2;
import com.dorrirel.bean.MIDIEventBean;
import com.dorrirel.bean.PreBeatEventBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.bean.ShareBean;
import com.renratra.pnlclass.algo.GZReader;
import com.renratra.pnlclass.melspec.Reader;
import com.renratra.pnlclass.melspec.Tiger;
import com.renratra.pnlclass.melspec.Tracker;
import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import logging.Logger;
import app.recognize.MidiAuditionPlayer;
import app.recognize2.RecognizeException;
import app.file.FileHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDispose;

/**
 * Instances are exposed to the page through the postMessage method, which carries the
 * JavascriptInterface annotation. The owning screen supplies the WebView, the mode values and the
 * callback, and calls onDestroy when it is torn down.
 */
public class RecognizeJsInterface {
    private static final String TAG = "RecognizeJsInterface";
    /**
     * Shared parser that turns args JSON into CallJsResultArgs, MIDI, pre-beat, class-room and
     * share beans.
     */
    private Gson gson;
    /**
     * Receives almost every page request; postMessage ignores messages while this is null.
     */
    private JsCallback jsCall;
    /**
     * When non-null and a message arrives on the main thread, its subscription is disposed at
     * ON_DESTROY instead of being kept in mCompositeDisposable.
     */
    private final Lifecycle mLifecycle;
    /**
     * While true, quickCallJs drops callbackPitchMatchResult, callbackNextTick and
     * callbackNextTickForRepeat; other callbacks still go through.
     */
    private boolean mStopRecord;
    /**
     * Set to null by onDestroy; quickCallJs checks it both before posting and again when the
     * posted runnable runs.
     */
    private WebView mWebView;
    /**
     * Holds observers from the path in postMessageRx that is not bound to a lifecycle; each
     * observer removes itself on completion or error, and onDestroy clears the rest.
     */
    private final CompositeDisposable mCompositeDisposable;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Key produced by the Tiger calls in the constructor and passed to FileHelper.decrypt for
     * music-sheet messages; rebuilt lazily in emitJsMessage if it is empty.
     */
    private String param;
    /**
     * Passed to ModelLoader.loadThresholds in postMusicSheetParsingResult; stays null until
     * setModelPath is called.
     */
    private String modelPath;
    /**
     * A value of 1 selects the Reader/GZReader path; any other value selects the Tracker path,
     * where metronome start and stop also toggle Tracker.setME.
     */
    private int mType;
    /**
     * With mType 1, a value of 1 picks Reader and any other value picks GZReader (also in
     * doSkipNoteAction); otherwise it is passed to Tracker.create.
     */
    private int mMusicLabel;

    /**
     * One parsed page message. Which fields are filled depends on the key. Music-sheet keys get
     * method, args and the decrypted ground truth in rawJson. postMIDISend gets midiEvent, and
     * postPlayPreBeat gets preBeatEvent, each with rawJson set to the args text. Every other key
     * gets args, argsJson and the whole message in rawJson, so argsJson is null for the first
     * three kinds.
     */
    public static class JsMessage {
        public String argsJson;
        public CallJsResultArgs args;
        public String method;
        public MIDIEventBean midiEvent;
        public PreBeatEventBean preBeatEvent;
        public String rawJson;

        /**
         * Only method is set here; emitJsMessage fills the other fields after construction.
         */
        public JsMessage(String str) {
            this.method = str;
        }
    }

    /**
     * Implemented by the host screen. dispatchMessage calls it on the main thread because
     * postMessageRx observes on AndroidSchedulers.mainThread. getInputMode and isMetronomeEnabled
     * are only read when a Tracker is created.
     */
    public interface JsCallback {
        void callbackVideoEnded(String str);

        void evaluateScore(CallJsResultArgs callJsResultArgs);

        void getBluetoothPermission(CallJsResultArgs callJsResultArgs);

        void getCollectVoiceStatus(CallJsResultArgs callJsResultArgs);

        int getInputMode();

        void getNativeInitialData(CallJsResultArgs callJsResultArgs);

        void getReceiveMode(CallJsResultArgs callJsResultArgs);

        void getVideoCurrentTime(CallJsResultArgs callJsResultArgs);

        void getX5IsLoaded2(CallJsResultArgs callJsResultArgs);

        void goBleSetting();

        void goSetting();

        void guideSave(String str);

        void handleClassId(ClassIdResultArgs classIdResultArgs);

        boolean isMetronomeEnabled();

        void metronomeStart(String str);

        void metronomeStop();

        void metronomeUpdate(String str);

        void pauseMidi();

        void pauseRecord(CallJsResultArgs callJsResultArgs);

        /**
         * The two ints are the last tick that had a pitched note in "ticks" and in "singData", as
         * computed by parseMidiData.
         */
        void playAudition(AuditionData auditionData, int i, int i2);

        void playPreBeat(PreBeatEventBean preBeatEventBean);

        void playVideo(CallJsResultArgs callJsResultArgs);

        void playVoice(CallJsResultArgs callJsResultArgs);

        void postBack(String str);

        void postPianoLights(CallJsResultArgs callJsResultArgs);

        void postQuery(String str);

        void postReceiveMode(CallJsResultArgs callJsResultArgs);

        void receiveBluetoothEnd();

        void receiveBluetoothStart();

        void reLogin(String str);

        void recordEnd(CallJsResultArgs callJsResultArgs);

        void recordStart(CallJsResultArgs callJsResultArgs);

        void skipToClassroom(LinkedTreeMap args, int classId);

        void skipToTuner(String str);

        /**
         * doNormalAction passes rawJson here, which for this key is the whole posted message and
         * not only its args.
         */
        void getRecordUrl(CallJsResultArgs callJsResultArgs, String argsJson);

        void resumeMidi();

        void resumeRecord(CallJsResultArgs callJsResultArgs);

        void sendMidi(MIDIEventBean midiEventBean);

        void showSkipNote(String str);

        void stopMidi();

        void stopPreBeat();

        void stopVideo(String str);

        void trackEnterClassRoom(JSONObject jSONObject);

        void trackWithProperties(JSONObject jSONObject);

        void updatePlayMidiMode(String str);

        void updatePlayMidiTempo(String str);

        void shareDirectMiniProgram(String str);

        void saveImage(ShareBean shareBean);

        void shareDirectCard(ShareBean shareBean);

        void shareDirectImage(ShareBean shareBean);
    }

    /**
     * i becomes mType and i2 becomes mMusicLabel. The three Tiger calls size a char buffer from
     * Tiger.init(1), fill it with setData and keep the result as param. emitJsMessage repeats the
     * same sequence if param is empty.
     */
    public RecognizeJsInterface(WebView webView, int i, int i2, JsCallback jsCallback, Lifecycle lifecycle) {
        this.mWebView = webView;
        this.mType = i;
        this.mMusicLabel = i2;
        this.jsCall = jsCallback;
        this.gson = new Gson();
        Tiger.encrypt("exampleapp");
        char[] chars = new char[Tiger.init(1)];
        Tiger.setData(chars, 1);
        this.param = String.valueOf(chars);
        this.mLifecycle = lifecycle;
        this.mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * If str is non-empty it is logged as is; otherwise the list is formatted by
     * resultBeanToString. Nothing is logged when both are empty or the list is null.
     */
    private void autoTestInfo(List<AutoTestInfo.ResultBean> list, String str) {
        if (!TextUtils.isEmpty(str)) {
            Logger.log("autoTestLog", str, "D");
            return;
        }
        String resultBeanToString = resultBeanToString(list);
        if (!TextUtils.isEmpty(resultBeanToString)) {
            Logger.log("autoTestLog", resultBeanToString, "D");
        }
    }

    /**
     * Returns early with an error log for a null message, a null callback or an empty method.
     * Otherwise it compares the method against fixed keys in order and forwards to the callback
     * using the parsed args, the raw argsJson text or, for getRecordUrl, rawJson. Exceptions
     * thrown here reach the subscriber set up in postMessageRx, which prints them.
     */
    private void doNormalAction(JsMessage jsMessage) {
        if (jsMessage == null) {
            Logger.log(TAG, "#### doNormalAction: resultJs is null  ####", "E");
            return;
        }
        JsCallback jsCallback = this.jsCall;
        if (jsCallback == null) {
            Logger.log(TAG, "#### doNormalAction: " + jsMessage.rawJson + " jsCall is null  ####", "E");
            return;
        }
        String str = jsMessage.method;
        if (TextUtils.isEmpty(str)) {
            Logger.log(TAG, "#### doNormalAction: method is empty  ####", "E");
            return;
        }
        Logger.log(TAG, String.format(" >>> callNative msg:%s", jsMessage.rawJson), "I");
        if (TextUtils.equals(str, "postBack")) {
            this.jsCall.postBack(jsMessage.argsJson);
        } else if (TextUtils.equals(str, "postRecordStart")) {
            this.jsCall.recordStart(jsMessage.args);
        } else if (TextUtils.equals(str, "postRecordEnd")) {
            this.jsCall.recordEnd(jsMessage.args);
        } else if (TextUtils.equals(str, "getRecordUrl")) {
            this.jsCall.getRecordUrl(jsMessage.args, jsMessage.rawJson);
        } else if (TextUtils.equals(str, "postEvaluateScore")) {
            this.jsCall.evaluateScore(jsMessage.args);
        } else if (TextUtils.equals(str, "postPlayVoice")) {
            this.jsCall.playVoice(jsMessage.args);
        } else if (TextUtils.equals(str, "postPauseRecord")) {
            this.jsCall.pauseRecord(jsMessage.args);
        } else if (TextUtils.equals(str, "postResumeRecord")) {
            this.jsCall.resumeRecord(jsMessage.args);
        } else if (TextUtils.equals(str, "postSkipNote")) {
            doSkipNoteAction(jsMessage.args);
        } else if (TextUtils.equals(str, "postStopPlayVoice")) {
            doStopPlayVoiceAction(jsMessage.args);
        } else if (TextUtils.equals(str, "postGoSetting")) {
            this.jsCall.goSetting();
        } else if (TextUtils.equals(str, "reLogin")) {
            this.jsCall.reLogin(jsMessage.argsJson);
        } else if (TextUtils.equals(str, "getNativeInitialData")) {
            this.jsCall.getNativeInitialData(jsMessage.args);
        } else if (TextUtils.equals(str, "trackWithProperties")) {
            // argsJson must be a JSON object; if it cannot be parsed, the stack trace is printed
            // and the callback is not called. The same holds for trackEnterClassRoom below.
            try {
                this.jsCall.trackWithProperties(new JSONObject(jsMessage.argsJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(str, "postClassId")) {
            // parseJsArgsClassId returns null for empty or unparsable args, and handleClassId then
            // receives that null.
            this.jsCall.handleClassId(parseJsArgsClassId(jsMessage.argsJson));
        } else if (TextUtils.equals(str, "postMIDISend")) {
            this.jsCall.sendMidi(jsMessage.midiEvent);
        } else if (TextUtils.equals(str, "getReceiveMode")) {
            this.jsCall.getReceiveMode(jsMessage.args);
        } else if (TextUtils.equals(str, "getBluetoothPermission")) {
            this.jsCall.getBluetoothPermission(jsMessage.args);
        } else if (TextUtils.equals(str, "postReceiveMode")) {
            this.jsCall.postReceiveMode(jsMessage.args);
        } else if (TextUtils.equals(str, "postReceiveBluetoothStart")) {
            this.jsCall.receiveBluetoothStart();
        } else if (TextUtils.equals(str, "postReceiveBluetoothEnd")) {
            this.jsCall.receiveBluetoothEnd();
        } else if (TextUtils.equals(str, "postPianoLights")) {
            this.jsCall.postPianoLights(jsMessage.args);
        } else if (TextUtils.equals(str, "postGoBleSetting")) {
            this.jsCall.goBleSetting();
        } else if (TextUtils.equals(str, "trackEnterClassRoom")) {
            try {
                this.jsCall.trackEnterClassRoom(new JSONObject(jsMessage.argsJson));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else if (TextUtils.equals(str, "getCollectVoiceStatus")) {
            this.jsCall.getCollectVoiceStatus(jsMessage.args);
        } else if (TextUtils.equals(str, "postPlayMidiWithParams")) {
            // This key is parsed here into AuditionData rather than forwarded raw; see
            // parseMidiData.
            parseMidiData(jsMessage.argsJson);
        } else if (TextUtils.equals(str, "postStopMidi")) {
            this.jsCall.stopMidi();
        } else if (TextUtils.equals(str, "postPauseMidi")) {
            this.jsCall.pauseMidi();
        } else if (TextUtils.equals(str, "postResumeMidi")) {
            this.jsCall.resumeMidi();
        } else if (TextUtils.equals(str, "postUpdatePlayMidiTempo")) {
            this.jsCall.updatePlayMidiTempo(jsMessage.argsJson);
        } else if (TextUtils.equals(str, "postMetronomeStart")) {
            this.jsCall.metronomeStart(jsMessage.argsJson);
            // Only in the Tracker mode (mType other than 1) is the tracker told that the metronome
            // is on, so its flag follows the page's metronome state.
            if (this.mType != 1) {
                Tracker.setME(true);
            }
        } else if (TextUtils.equals(str, "postMetronomeStop")) {
            this.jsCall.metronomeStop();
            if (this.mType != 1) {
                Tracker.setME(false);
            }
        } else if (TextUtils.equals(str, "postMetronomeUpdate")) {
            this.jsCall.metronomeUpdate(jsMessage.argsJson);
        } else if (TextUtils.equals(str, "postGuideSave")) {
            this.jsCall.guideSave(jsMessage.argsJson);
        } else if (TextUtils.equals(str, "postUpdatePlayMidiMode")) {
            this.jsCall.updatePlayMidiMode(jsMessage.argsJson);
        } else if (TextUtils.equals(str, "postPlayVideo")) {
            this.jsCall.playVideo(jsMessage.args);
        } else if (TextUtils.equals(str, "postStopVideo")) {
            this.jsCall.stopVideo(jsMessage.argsJson);
        } else if (TextUtils.equals(str, "getVideoCurrentTime")) {
            this.jsCall.getVideoCurrentTime(jsMessage.args);
        } else if (TextUtils.equals(str, "callbackVideoEnded")) {
            this.jsCall.callbackVideoEnded(jsMessage.argsJson);
        } else if (TextUtils.equals(str, "getX5IsLoaded")) {
            this.jsCall.getX5IsLoaded2(jsMessage.args);
        } else if (TextUtils.equals(str, "postPlayPreBeat")) {
            this.jsCall.playPreBeat(jsMessage.preBeatEvent);
        } else if (TextUtils.equals(str, "postStopPreBeat")) {
            this.jsCall.stopPreBeat();
        } else if (TextUtils.equals(str, "postSkipToClassroomWithParams")) {
            JsCallback jsCallback2 = this.jsCall;
            if (jsCallback2 != null) {
                // A Gson syntax error here, or a ClassCastException from the cast on the next
                // line, propagates to the subscriber's error handler, and skipToClassroom is not
                // called.
                ClassRoomBeanV2 classRoomBeanV2 = this.gson.fromJson(jsMessage.argsJson, ClassRoomBeanV2.class);
                jsCallback2.skipToClassroom((LinkedTreeMap) classRoomBeanV2.getArgs(), classRoomBeanV2.getKey());
            }
        } else if (TextUtils.equals(str, "shareDirectMiniProgram")) {
            this.jsCall.shareDirectMiniProgram(jsMessage.argsJson);
        } else if (TextUtils.equals(str, "saveImage")) {
            // The three share keys parse argsJson into ShareBean; a parse failure is not caught
            // here and ends in the subscriber's error handler.
            this.jsCall.saveImage(this.gson.fromJson(jsMessage.argsJson, ShareBean.class));
        } else if (TextUtils.equals(str, "shareDirectCard")) {
            this.jsCall.shareDirectCard(this.gson.fromJson(jsMessage.argsJson, ShareBean.class));
        } else if (TextUtils.equals(str, "shareDirectImage")) {
            this.jsCall.shareDirectImage(this.gson.fromJson(jsMessage.argsJson, ShareBean.class));
        } else if (TextUtils.equals(str, "getStatisticsData")) {
            // Statistics are read from GZReader and returned to the JS function named by callJs;
            // nothing is sent back when args or callJs is missing.
            String statisticsData = GZReader.getStatisticsData();
            CallJsResultArgs callJsResultArgs = jsMessage.args;
            if (callJsResultArgs != null && !TextUtils.isEmpty(callJsResultArgs.getCallJs())) {
                quickCallJs(jsMessage.args.getCallJs(), statisticsData);
            }
        } else if (TextUtils.equals(str, "postSkipToTuner")) {
            this.jsCall.skipToTuner(jsMessage.argsJson);
        } else {
            // Unknown keys are only logged, so a new page key needs a branch above to have any
            // effect.
            Logger.log(TAG, " --- callNative for native useless ignore!!! --- " + jsMessage.rawJson, "I");
        }
    }

    /**
     * Takes the next chunk from Reader when mMusicLabel is 1, otherwise from GZReader, and decodes
     * it with the platform default charset. A null or empty chunk is treated as the end and
     * nothing is sent. Otherwise the text goes to the page's callJs and to showSkipNote as "skip
     * note:<text>".
     */
    private void doSkipNoteAction(CallJsResultArgs callJsResultArgs) {
        byte[] next;
        if (this.mMusicLabel == 1) {
            next = Reader.next();
        } else {
            next = GZReader.next();
        }
        if (next == null || next.length <= 0) {
            Logger.log(TAG, "return null. maybe end.", "I");
        } else if (callJsResultArgs != null && callJsResultArgs.getCallJs() != null) {
            String str = new String(next);
            quickCallJs(callJsResultArgs.getCallJs(), str);
            this.jsCall.showSkipNote(String.format("skip note:%s", str));
        } else {
            Logger.log(TAG, " call js back method is null ", "E");
        }
    }

    /**
     * Stops speech playback and resets the audition player's gain to 1.0 even when there is no
     * reply target. It then answers callJs with a fixed success JSON, or only logs if args or
     * callJs is missing.
     */
    private void doStopPlayVoiceAction(@Nullable CallJsResultArgs callJsResultArgs) {
        TTSPlayer.Holder.instance.stop();
        MidiAuditionPlayer.InstanceHolder.instance.updateGain(1.0d);
        try {
            if (callJsResultArgs != null && !TextUtils.isEmpty(callJsResultArgs.getCallJs())) {
                quickCallJs(callJsResultArgs.getCallJs(), "{\"success\":true,\"msg\":\"停止播放成功\"}");
                return;
            }
            Logger.log(TAG, " #### postStopPlayVoice args is null #### ", "I");
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The create lambda runs on each subscription, so parsing happens on the scheduler chosen in
     * postMessageRx.
     */
    private Observable<JsMessage> getTmpResultJsObservable(final String str) {
        return Observable.create(emitter -> emitJsMessage(str, emitter));
    }

    /**
     * Runs emitJsMessage for a CallbackDispatcher that creates the message observable.
     */
    public static void handleTask(RecognizeJsInterface jsInterface, String json, io.reactivex.ObservableEmitter emitter) {
        jsInterface.emitJsMessage(json, emitter);
    }

    // Parses a message posted by the page and emits it as a single JsMessage, or emits the error.
    private void emitJsMessage(String json, ObservableEmitter emitter) {
        String method;
        String argsJson;
        try {
            // Both "key" and "args" are required, and a missing one becomes onError. getString
            // returns an object-valued args as its JSON text, so
            // {"key":"postGoSetting","args":{"callJs":"cb"}} gives method "postGoSetting" and
            // argsJson {"callJs":"cb"}.
            JSONObject jsonObject = new JSONObject(json);
            method = jsonObject.getString("key");
            argsJson = jsonObject.getString("args");
        } catch (JSONException e) {
            emitter.onError(e);
            return;
        }
        // getString already threw for a missing key, so this catches a key that is present but
        // empty.
        if (TextUtils.isEmpty(method)) {
            Logger.log(TAG, " #### postMessage: parse json use JSONObject error #### ", "E");
            emitter.onError(new NullPointerException("method is null"));
            return;
        }
        // This list of keys must match the one in dispatchMessage; a key handled here but not
        // there would reach doNormalAction with argsJson null.
        if (TextUtils.equals(method, "postMusicSheetforRepeat")
                || TextUtils.equals(method, "postMusicSheetParseResult")
                || TextUtils.equals(method, "postMusicSheetParsingResult")) {
            try {
                // Rebuilds the key with the same calls as the constructor, so decryption never
                // receives an empty param from a failed first attempt.
                if (TextUtils.isEmpty(this.param)) {
                    Tiger.encrypt("exampleapp");
                    char[] chars = new char[Tiger.init(1)];
                    Tiger.setData(chars, 1);
                    this.param = String.valueOf(chars);
                }
                // args is either a JSON value whose "gt" field holds the encrypted text, or the
                // encrypted text itself; rawJson then carries the decrypted result instead of the
                // original message.
                String groundTruth = FileHelper.decrypt(
                        isJson(argsJson) ? new JSONObject(argsJson).getString("gt") : argsJson, this.param);
                JsMessage jsMessage = new JsMessage(method);
                jsMessage.rawJson = groundTruth;
                jsMessage.args = parseJsArgs(argsJson);
                ObservableEmitter createEmitter = emitter;
                // Each branch emits exactly one message and then completes; completion lets the
                // observer that is not bound to a lifecycle remove itself from
                // mCompositeDisposable.
                createEmitter.onNext(jsMessage);
                createEmitter.onComplete();
            } catch (Exception e) {
                Logger.log(TAG, " #### postMessage: parse json use JSONObject catch #### " + e.getMessage(), "E");
                emitter.onError(e);
            }
        } else if (TextUtils.equals(method, "postMIDISend")) {
            try {
                // A Gson failure becomes onError, so a malformed MIDI event is never dispatched.
                MIDIEventBean midiEventBean = this.gson.fromJson(argsJson, MIDIEventBean.class);
                JsMessage jsMessage = new JsMessage(method);
                jsMessage.rawJson = argsJson;
                jsMessage.midiEvent = midiEventBean;
                ObservableEmitter createEmitter = emitter;
                createEmitter.onNext(jsMessage);
                createEmitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        } else if (TextUtils.equals(method, "postPlayPreBeat")) {
            try {
                PreBeatEventBean preBeatEventBean = this.gson.fromJson(argsJson, PreBeatEventBean.class);
                JsMessage jsMessage = new JsMessage(method);
                jsMessage.rawJson = argsJson;
                jsMessage.preBeatEvent = preBeatEventBean;
                ObservableEmitter createEmitter = emitter;
                createEmitter.onNext(jsMessage);
                createEmitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        } else {
            // parseJsArgs catches its own syntax errors and returns null, so this branch always
            // emits, possibly with args null.
            CallJsResultArgs callJsResultArgs = parseJsArgs(argsJson);
            JsMessage jsMessage = new JsMessage(method);
            jsMessage.args = callJsResultArgs;
            jsMessage.rawJson = json;
            jsMessage.argsJson = argsJson;
            ObservableEmitter createEmitter = emitter;
            createEmitter.onNext(jsMessage);
            createEmitter.onComplete();
        }
    }

    /**
     * Runs on the main thread. The three music-sheet keys go to postMusicSheetParsingResult with
     * the decrypted text in rawJson; everything else goes to doNormalAction.
     */
    private void dispatchMessage(JsMessage jsMessage) {
        if (!TextUtils.equals(jsMessage.method, "postMusicSheetParsingResult")
                && !TextUtils.equals(jsMessage.method, "postMusicSheetParseResult")
                && !TextUtils.equals(jsMessage.method, "postMusicSheetforRepeat")) {
            doNormalAction(jsMessage);
        } else {
            postMusicSheetParsingResult(jsMessage.rawJson, jsMessage.args);
        }
    }

    private boolean isInUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns null for empty or malformed text instead of throwing, so callers must check args
     * before calling getCallJs; some callback branches receive this null unchanged.
     */
    private CallJsResultArgs parseJsArgs(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return this.gson.fromJson(str, CallJsResultArgs.class);
        } catch (JsonSyntaxException e) {
            Logger.log(TAG, " #### postMessage: parse json use gson error #### ", "I");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same contract as parseJsArgs, but targets ClassIdResultArgs for the postClassId key.
     */
    private ClassIdResultArgs parseJsArgsClassId(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return this.gson.fromJson(str, ClassIdResultArgs.class);
        } catch (JsonSyntaxException e) {
            Logger.log(TAG, " #### postMessage: parse json use gson error #### ", "I");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds AuditionData from the page's playback JSON. "defaultMode" and the four arrays are
     * required; "metronomeBeatType" defaults to 0. Any missing required key or wrong type throws
     * JSONException, which is printed, and playAudition is not called. Every tick entry adds a
     * MidiData, even when none of its notes has a pitch.
     */
    private void parseMidiData(String str) {
        try {
            AuditionData auditionData = new AuditionData();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            JSONObject jSONObject = new JSONObject(str);
            int i = jSONObject.getInt("defaultMode");
            int optInt = jSONObject.optInt("metronomeBeatType");
            auditionData.setDefaultMode(i);
            auditionData.setMetronomeBeatType(optInt);
            JSONArray jSONArray = jSONObject.getJSONArray("tempos");
            JSONArray jSONArray2 = jSONObject.getJSONArray("times");
            JSONArray jSONArray3 = jSONObject.getJSONArray("ticks");
            JSONArray jSONArray4 = jSONObject.getJSONArray("singData");
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                AuditionData.TempoData tempoData = new AuditionData.TempoData();
                tempoData.setTempo(jSONObject2.getInt("tempo"));
                tempoData.setMeasureId(jSONObject2.getInt("measureId"));
                arrayList.add(tempoData);
            }
            for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                JSONObject jSONObject3 = jSONArray2.getJSONObject(i3);
                AuditionData.TimeData timeData = new AuditionData.TimeData();
                timeData.setBeats(jSONObject3.getInt("beats"));
                timeData.setBeatType(jSONObject3.getInt("beatType"));
                timeData.setMeasureId(jSONObject3.getInt("measureId"));
                arrayList2.add(timeData);
            }
            int i4 = 0;
            for (int i5 = 0; i5 < jSONArray3.length(); i5++) {
                JSONObject jSONObject4 = jSONArray3.getJSONObject(i5);
                JSONArray jSONArray5 = jSONObject4.getJSONArray("notes");
                ArrayList arrayList5 = new ArrayList();
                AuditionData.MidiData midiData = new AuditionData.MidiData();
                int i6 = jSONObject4.getInt("tick");
                midiData.setTick(i6);
                for (int i7 = 0; i7 < jSONArray5.length(); i7++) {
                    JSONObject jSONObject5 = jSONArray5.getJSONObject(i7);
                    AuditionData.MidiData.MidiItem midiItem = new AuditionData.MidiData.MidiItem();
                    if (jSONObject5.has("pitch")) {
                        boolean z = false;
                        // Scans the technique array only until the first "shake"; any other
                        // technique leaves shake false.
                        if (jSONObject5.has("technique")) {
                            JSONArray jSONArray6 = jSONObject5.getJSONArray("technique");
                            int i8 = 0;
                            while (true) {
                                if (i8 >= jSONArray6.length()) {
                                    break;
                                } else if ("shake".equals((String) jSONArray6.get(i8))) {
                                    z = true;
                                    break;
                                } else {
                                    i8++;
                                }
                            }
                        }
                        midiItem.setShake(z);
                        midiItem.setPitch(jSONObject5.getInt("pitch"));
                        midiItem.setDuration(jSONObject5.getInt("duration"));
                        midiItem.setMeasureId(jSONObject5.getJSONObject("score").getInt("measureId"));
                        // maxDiff and pitchBends are optional, and the item keeps its defaults
                        // when they are absent.
                        if (jSONObject5.has("maxDiff")) {
                            midiItem.setMaxDiff(jSONObject5.getInt("maxDiff"));
                        }
                        if (jSONObject5.has("pitchBends")) {
                            JSONArray jSONArray7 = jSONObject5.getJSONArray("pitchBends");
                            ArrayList arrayList6 = new ArrayList();
                            for (int i9 = 0; i9 < jSONArray7.length(); i9++) {
                                JSONObject jSONObject6 = jSONArray7.getJSONObject(i9);
                                AuditionData.MidiData.MidiItem.PitchBend pitchBend = new AuditionData.MidiData.MidiItem.PitchBend();
                                pitchBend.setTick(jSONObject6.getInt("tick"));
                                pitchBend.setValue(jSONObject6.getDouble("value"));
                                arrayList6.add(pitchBend);
                            }
                            midiItem.setPitchBends(arrayList6);
                        }
                        arrayList5.add(midiItem);
                        // Records the tick of the latest entry with a pitched note. For ticks
                        // [{tick:0, notes:[{pitch:60,…}]}, {tick:480, notes:[{}]}], the result is
                        // 0 because the second entry has no pitch.
                        i4 = i6;
                    }
                }
                midiData.setMidiItems(arrayList5);
                arrayList3.add(midiData);
            }
            int i10 = 0;
            for (int i11 = 0; i11 < jSONArray4.length(); i11++) {
                JSONObject jSONObject7 = jSONArray4.getJSONObject(i11);
                JSONArray jSONArray8 = jSONObject7.getJSONArray("notes");
                ArrayList arrayList7 = new ArrayList();
                AuditionData.MidiData midiData2 = new AuditionData.MidiData();
                int i12 = jSONObject7.getInt("tick");
                midiData2.setTick(i12);
                for (int i13 = 0; i13 < jSONArray8.length(); i13++) {
                    JSONObject jSONObject8 = jSONArray8.getJSONObject(i13);
                    AuditionData.MidiData.MidiItem midiItem2 = new AuditionData.MidiData.MidiItem();
                    // Sing notes also require "alter" but carry no shake, maxDiff or pitch bends.
                    if (jSONObject8.has("pitch")) {
                        midiItem2.setPitch(jSONObject8.getInt("pitch"));
                        midiItem2.setDuration(jSONObject8.getInt("duration"));
                        midiItem2.setMeasureId(jSONObject8.getJSONObject("score").getInt("measureId"));
                        midiItem2.setAlter(jSONObject8.getInt("alter"));
                        arrayList7.add(midiItem2);
                        i10 = i12;
                    }
                }
                midiData2.setMidiItems(arrayList7);
                arrayList4.add(midiData2);
            }
            auditionData.setTempoDataList(arrayList);
            auditionData.setTimeDataList(arrayList2);
            auditionData.setMidiDataList(arrayList3);
            auditionData.setSingDataList(arrayList4);
            // Both tick values stay 0 when their arrays have no pitched note.
            this.jsCall.playAudition(auditionData, i4, i10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsing runs on the io scheduler and dispatch runs on the main thread. The lifecycle-bound
     * path is taken only when a lifecycle exists and this call is already on the main thread, and
     * AutoDispose then ends the subscription at ON_DESTROY. Calls arriving on another thread use a
     * manually tracked observer instead.
     */
    private void postMessageRx(String str) {
        Observable<JsMessage> observable = getTmpResultJsObservable(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (this.mLifecycle != null && isInUiThread()) {
            observable.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.mLifecycle, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(jsMessage -> dispatchMessage(jsMessage), throwable -> throwable.printStackTrace());
        } else {
            DisposableObserver<JsMessage> observer = new DisposableObserver<JsMessage>() {
                @Override
                public void onNext(JsMessage jsMessage) {
                    try {
                        // Exceptions from dispatch are routed to onError so they are printed and
                        // the observer removes itself.
                        dispatchMessage(jsMessage);
                    } catch (Throwable throwable) {
                        onError(throwable);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    // delete only removes the observer from the composite; it does not dispose it,
                    // since the stream has already terminated.
                    mCompositeDisposable.delete(this);
                }

                @Override
                public void onComplete() {
                    mCompositeDisposable.delete(this);
                }
            };
            this.mCompositeDisposable.add(observer);
            observable.subscribe(observer);
        }
    }

    /**
     * Three modes. With mType 1 and label 1, Reader is reset with the ground truth, thresholds are
     * loaded with flag false, and the ground truth read back from Reader is returned to callJs.
     * With mType 1 and another label, GZReader is reset and thresholds are loaded with flag true,
     * with no reply. Otherwise a Tracker is created.
     */
    private void postMusicSheetParsingResult(String str, CallJsResultArgs callJsResultArgs) {
        if (this.mType == 1) {
            if (this.mMusicLabel == 1) {
                Logger.log(TAG, String.format(" >>> post to c++ gt_chords:%s", str), "D");
                String str3 = this.modelPath;
                Reader.createOrReset(str);
                ModelLoader.loadThresholds(App.getInstance(), str3, false);
                if (callJsResultArgs != null && !TextUtils.isEmpty(callJsResultArgs.getCallJs())) {
                    byte[] groundTruth = Reader.getGroundTruth();
                    if (groundTruth != null && groundTruth.length > 0) {
                        String str4 = new String(groundTruth);
                        Logger.log(TAG, String.format(" >>> get c++ gt_chords:%s", str4), "D");
                        quickCallJs(callJsResultArgs.getCallJs(), str4);
                        return;
                    }
                    Logger.log(TAG, String.format(" >>> get c++ gt_chords errot or empty", new Object[0]), "E");
                    // An empty or missing ground truth is answered with an empty "gt" array, so
                    // the page still gets a reply.
                    quickCallJs(callJsResultArgs.getCallJs(), "{\"gt\":[]}");
                    return;
                }
                return;
            }
            Logger.log(TAG, "Create GZReader: " + GZReader.version(), "D");
            String str5 = this.modelPath;
            GZReader.createOrReset(str, Logger.consoleEnabled);
            ModelLoader.loadThresholds(App.getInstance(), str5, true);
            return;
        }
        // The input mode and metronome state are read from the host before creating the tracker,
        // so it starts matching the current settings.
        int inputMode = this.jsCall.getInputMode();
        boolean isMetronomeEnabled = this.jsCall.isMetronomeEnabled();
        int i = this.mMusicLabel;
        int i2 = 0;
        try {
            i2 = Tracker.create(str, i);
            Tracker.setIM(inputMode);
            Tracker.setME(isMetronomeEnabled);
        } catch (Throwable th) {
            // A thrown error is reported, and i2 stays 0, so the status check below does not
            // report a second time.
            CrashReport.postCatchedException(new ModelLoader.ModelLoadException(th));
        }
        // A nonzero status reports Tracker's error plus the last 50 characters of the text. For a
        // 120-character string that is substring(70); shorter strings are kept whole by the max
        // with 0.
        if (i2 != 0) {
            CrashReport.postCatchedException(new ModelLoader.ModelLoadException(Tracker.getError() + "\n"
                    + str.substring(Math.max(str.length() - 50, 0))));
        }
    }

    /**
     * Formats beans as "[a, b]" using their toString. Null or empty lists give "" so autoTestInfo
     * logs nothing; size is the last index, and the loop closes the bracket when it reaches it.
     */
    private String resultBeanToString(List<AutoTestInfo.ResultBean> list) {
        if (list == null) {
            return "";
        }
        int size = list.size() - 1;
        if (size == -1) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        int i = 0;
        while (true) {
            sb.append(list.get(i).toString());
            if (i == size) {
                return sb.append(']').toString();
            }
            sb.append(", ");
            i++;
        }
    }

    /**
     * Runs inline when already on the main thread, so quickCallJs from the main thread evaluates
     * before it returns; from other threads the work is queued on the main looper.
     */
    private final void runOnUiThread(Runnable runnable) {
        if (isInUiThread()) {
            runnable.run();
        } else {
            this.mMainHandler.post(runnable);
        }
    }

    public String getParam() {
        return this.param;
    }

    /**
     * True when the X5 engine's extension object is available for this WebView.
     */
    public boolean getX5IsLoaded() {
        return this.mWebView.getX5WebViewExtension() != null;
    }

    /**
     * Text starting with "[" is parsed as an array, and anything else as an object. "42" or "ok"
     * therefore return false and are sent as quoted strings, and " [1]" with a leading space also
     * returns false.
     */
    public boolean isJson(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            if (str.startsWith("[")) {
                new JSONArray(str);
            } else {
                new JSONObject(str);
            }
            return true;
        } catch (JSONException unused) {
            return false;
        }
    }

    /**
     * Disposes observers still tracked in the composite, releases GZReader and nulls the WebView
     * so quickCallJs becomes a no-op. Lifecycle-bound subscriptions are ended by AutoDispose
     * instead.
     */
    public void onDestroy() {
        this.mCompositeDisposable.clear();
        GZReader.release();
        this.mWebView = null;
    }

    /**
     * Sends each non-empty entry to the page as its own callbackPitchMatchResult call, skipping
     * nulls and empty strings; mStopRecord can still suppress them in quickCallJs.
     */
    public void onGZResult(List<String> list) {
        if (list.isEmpty()) {
            return;
        }
        for (String str : list) {
            if (str != null && !str.isEmpty()) {
                StringBuilder a = e_2.a("processMatch： ");
                a.append(str.toString());
                Logger.log("GZReader", a.toString(), "D");
                quickCallJs("callbackPitchMatchResult", str);
            }
        }
    }

    /**
     * Entry point for the page. Empty messages, and messages arriving while no callback is set,
     * are dropped without a log.
     */
    @JavascriptInterface
    public void postMessage(String str) {
        if (!TextUtils.isEmpty(str) && this.jsCall != null) {
            postMessageRx(str);
        }
    }

    // Escapes a value so it stays inside a double-quoted JavaScript string literal.
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by later replacements are not
        // doubled again. For example, a"b becomes a\"b, not a\\"b. U+2028 and U+2029 are escaped
        // because they end a line inside a JavaScript string literal.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * str is the JavaScript function name and str2 its argument. The early return covers calls
     * after onDestroy; the runnable checks the WebView again because onDestroy may run between
     * posting and running.
     */
    public void quickCallJs(final String str, final String str2) {
        if (this.mWebView == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mStopRecord is read when the runnable runs, so results queued before
                // setStopRecord(true) are still dropped if they run afterwards.
                if (!RecognizeJsInterface.this.mStopRecord || (!TextUtils.equals(str, "callbackPitchMatchResult") && !TextUtils.equals(str, "callbackNextTick") && !TextUtils.equals(str, "callbackNextTickForRepeat"))) {
                    if (RecognizeJsInterface.this.mWebView != null) {
                        StringBuilder a = e_2.a(" <<< quickCallJs method: ");
                        a.append(RecognizeJsInterface.this.toString());
                        a.append(str);
                        a.append(" params: ");
                        a.append(str2);
                        a.append(" current thread:");
                        a.append(Thread.currentThread().getName());
                        Logger.log(RecognizeJsInterface.TAG, a.toString(), "I");
                        // Text that isJson accepts goes in as a literal between bare parentheses.
                        // Other text is escaped and placed between the quote-and-parenthesis
                        // pieces, so "hi" reaches cb as a string while {"a":1} reaches it as an
                        // object.
                        final String a2 = !RecognizeJsInterface.this.isJson(str2) ? androidx.constraintlayout.motion.widget.a_2.a("javascript:", str, "(\"", escapeJsString(str2), "\")") : androidx.constraintlayout.motion.widget.a_2.a("javascript:", str, "(", str2, ")");
                        RecognizeJsInterface.this.mWebView.evaluateJavascript(a2, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String str3) {
                                // Logs the argument that was sent, str2, not the value the page
                                // returned in str3.
                                Logger.log(RecognizeJsInterface.TAG, e_2.a("onReceiveValue: ").append(str2).toString(), "D");
                            }
                        });
                        return;
                    }
                    return;
                }
                Logger.log(RecognizeJsInterface.TAG, " <<< already stop record ignore quickCallJs method: " + str, "I");
            }
        });
    }

    /**
     * When i is not 1, frames go to Tracker.process and a non-empty result is sent as
     * callbackNextTickForRepeat. When i is 1, Reader.processMatch is used and non-empty bytes are
     * sent as callbackPitchMatchResult. Any Throwable is reported together with mType and
     * mMusicLabel.
     */
    public void sendProbResult(long j, float[][] fArr, int i, long[] jArr) {
        try {
            if (i != 1) {
                Logger.log("trackerLog", "开始跟谱处理", "E");
                // j is narrowed to int, so values beyond the int range wrap; a null jArr becomes
                // an empty array before the call.
                String process = Tracker.process(fArr, (int) j, jArr == null ? new long[0] : jArr);
                Logger.log("trackerLog", "跟谱处理结果" + process, "E");
                if (!TextUtils.isEmpty(process)) {
                    Logger.log("trackerLog", "跟谱数据给H5开始", "E");
                    quickCallJs("callbackNextTickForRepeat", process);
                    Logger.log("trackerLog", "跟谱数据给H5结束", "E");
                }
                return;
            }
            byte[] processMatch = Reader.processMatch(fArr, j);
            if (processMatch != null && processMatch.length > 0) {
                String str = new String(processMatch);
                Logger.log("sampleuser", "time:" + System.currentTimeMillis() + "/otg after process data" + Arrays.toString(processMatch), "D");
                quickCallJs("callbackPitchMatchResult", str);
            }
        } catch (Throwable th) {
            StringBuilder a = e_2.a("跟谱异常");
            a.append(th.getMessage());
            Logger.log("trackerLog", a.toString(), "E");
            CrashReport.postCatchedException(new RecognizeException(th, this.mType, this.mMusicLabel));
        }
    }

    /**
     * Must be set before a music-sheet message arrives; otherwise postMusicSheetParsingResult
     * passes null to ModelLoader.loadThresholds.
     */
    public void setModelPath(String str) {
        this.modelPath = str;
    }

    /**
     * Only filters the three recognition callbacks in quickCallJs; replies to other page requests
     * still go through.
     */
    public void setStopRecord(boolean z) {
        this.mStopRecord = z;
    }

    /**
     * Changes the branch taken by later music-sheet messages and whether metronome keys toggle
     * Tracker.setME; a tracker or reader already set up is left as it is.
     */
    public void setType(int i) {
        this.mType = i;
    }
}
