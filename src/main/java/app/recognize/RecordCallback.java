/*
 * Reports to the web page how a recording request ended: a mode other than 0 handles starting
 * recognition, and mode 0 handles resuming it. The start path sends the result to the page's
 * callback through the delegate on success or failure, and on failure also raises
 * callbackRecordException on the bridge and logs an error. When the delegate's logState is 1, the
 * cached timed log is sent to crash reporting after either outcome. The resume path answers only
 * when a bridge, the arguments and a callback name are all present.
 */
package app.recognize;

import android.text.TextUtils;

import com.dorrirel.bean.CallJsResultArgs;
import com.dorrirel.tfrecognize.RecognizeDelegate;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import audio.RecordCallbacks;
import app.jsbridge.RecognizeJsInterface;
import logging.Logger;
import app.util2.MiscUtils;

public final class RecordCallback implements RecordCallbacks.StatusCallback {
    public final int mode;
    public final RecognizeDelegate delegate;
    public final CallJsResultArgs args;

    public RecordCallback(RecognizeDelegate delegate, CallJsResultArgs args, int mode) {
        this.mode = mode;
        this.delegate = delegate;
        this.args = args;
    }

    @Override
    public final void onStatus(int status, String str) {
        switch (this.mode) {
            default:
                final RecognizeDelegate rd = this.delegate;
                final CallJsResultArgs cj = this.args;
                // Status 1 is success; when a bridge exists, its stop-record flag is cleared
                // before the page is told.
                if (status == 1) {
                    MiscUtils.putTimedLog(
                        false, "success", "开启收音成功" + str);
                    RecognizeJsInterface recognizeJsInterface =
                        rd.bridge;
                    if (recognizeJsInterface != null) {
                        recognizeJsInterface.setStopRecord(false);
                    }
                    rd.notifyResult(
                        cj.getCallJs(),
                        "{\"success\":true,\"msg\":\"启动录音成功" + str + "\"}");
                } else {
                    MiscUtils.putTimedLog(false, "fail", "开启收音失败" + str);
                    rd.notifyResult(
                        cj.getCallJs(),
                        "{\"success\":false,\"msg\":\"启动录音失败" + str + "\"}");
                    Logger.log(
                        "RecognizeDelegate",
                        "onStartRecognize 启动录音失败" + str,
                        "E");
                    // The page is notified twice on failure: once through the named callback above
                    // and once through the shared exception channel.
                    rd.bridge.quickCallJs("callbackRecordException",
                            "{\"success\":false,\"msg\":\"启动录音失败" + str + "\"}");
                }
                // Runs after success as well as failure; the whole log cache is serialized to JSON
                // and wrapped in a Throwable, and any error while doing so is only printed.
                if (rd.logState == 1) {
                    try {
                        CrashReport.postCatchedException(new Throwable(new Gson().toJson(MiscUtils.logCache)));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            case 0:
                final RecognizeDelegate rd2 = this.delegate;
                final CallJsResultArgs cj2 = this.args;
                // Without a bridge, arguments or a non-empty callback name, a resume result is
                // dropped with no log.
                if (rd2.bridge != null && cj2 != null && !TextUtils.isEmpty(cj2.getCallJs())) {
                    final String callJs2 = cj2.getCallJs();
                    if (status == 1) {
                        rd2.bridge.quickCallJs(callJs2, "{\"success\":true,\"msg\":\"继续播放收音成功\"}");
                        break;
                    } else {
                        // On failure the exception channel is called before the page's own
                        // callback, and both messages end with the status text passed in.
                        rd2.bridge.quickCallJs("callbackRecordException", "{\"success\":false,\"msg\":\"继续播放收音失败" + str + "\"}");
                        Logger.log("RecognizeDelegate", "onResumeRecognize 继续播放收音失败" + str, "E");
                        rd2.bridge.quickCallJs(callJs2, "{\"success\":false,\"msg\":\"继续播放收音失败" + str + "\"}");
                        break;
                    }
                }
                break;
        }
    }
}
