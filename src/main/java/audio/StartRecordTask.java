/*
 * Starts the AudioRecord that AudioRecorder.initRecord prepared, on the main thread via
 * runOnMainThread, and on success launches the read loop on the record thread. Success sets
 * recording, calls onStarted and onRecordConfig, sends the loop message and reports code 1. A
 * start that misses the recording state reports code 2 with checkRecordAvailability's diagnosis.
 * An exception triggers onError, stop and code 2 with the stack trace.
 */
package audio;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import app.record.RecordWriterFactory;

import java.util.Objects;

public final class StartRecordTask implements Runnable {
    public final AudioRecorder recorder;

    public final int bufferSize;

    public final int source;
    public final RecordCallbacks.StatusCallback callback;
    public final Context context;

    public StartRecordTask(AudioRecorder audioRecorder, int bufferSize, int source, RecordCallbacks.StatusCallback statusCallback, Context context) {
        this.recorder = audioRecorder;
        this.bufferSize = bufferSize;
        this.source = source;
        this.callback = statusCallback;
        this.context = context;
    }

    @Override
    public final void run() {
        AudioRecorder audioRecorder = this.recorder;
        int bufferSize = this.bufferSize;
        int source = this.source;
        RecordCallbacks.StatusCallback statusCallback = this.callback;
        Context context = this.context;
        Objects.requireNonNull(audioRecorder);
        try {
            audioRecorder.audioRecord.startRecording();
            // 3 is AudioRecord.RECORDSTATE_RECORDING.
            audioRecorder.recording = audioRecorder.audioRecord.getRecordingState() == 3;
            if (audioRecorder.recording) {
                AudioRecordListener audioRecordListener = audioRecorder.listener;
                if (audioRecordListener != null) {
                    audioRecordListener.onStarted();
                }
                int sampleRate = audioRecorder.sampleRate;
                AudioRecordListener audioRecordListener2 = audioRecorder.listener;
                if (audioRecordListener2 != null) {
                    // 16 equals AudioFormat.CHANNEL_IN_MONO, the channel mask the record was built
                    // with.
                    audioRecordListener2.onRecordConfig(sampleRate, 16, bufferSize);
                }
                Message obtainMessage = audioRecorder.handler.obtainMessage();
                // 257 equals MSG_RECORDING_RUN_LOOP (0x101), the only code handleMessage acts on.
                obtainMessage.what = 257;
                obtainMessage.arg1 = source;
                audioRecorder.handler.sendMessage(obtainMessage);
                if (statusCallback != null) {
                    statusCallback.onStatus(1, "start record");
                }
            } else if (statusCallback != null) {
                String checkRecordAvailability = audioRecorder.checkRecordAvailability(context);
                // An empty diagnosis falls back to a generic start error.
                statusCallback.onStatus(2, TextUtils.isEmpty(checkRecordAvailability) ? "error start recording" : checkRecordAvailability);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = RecordWriterFactory.getStackTraceString(e);
            audioRecorder.reportError("Recording Failed msg:" + errorMessage);
            audioRecorder.stop();
            if (statusCallback != null) {
                statusCallback.onStatus(2, errorMessage);
            }
        }
    }
}
