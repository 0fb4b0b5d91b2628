/*
 * Runnables that hold a target and two further values and act on them when run; kind, set by the
 * constructor, picks both the branch and the casts. Kind 0 passes a picked photo and its emitter
 * to the upload presenter, kind 1 restarts a paused recorder and reports the outcome through an
 * optional status callback, and kind 2 reports a TTS progress point to its listener.
 */
package androidx.camera.core;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;

import app.record.RecordWriterFactory;
import app.upload.ImageUploadPresenter;
import audio.AudioRecorder;
import audio.RecordCallbacks;
import io.reactivex.ObservableEmitter;
import playback.PendingMessage;

/**
 * Compiler-made main-thread tasks that capture three values; the constructor picks the kind.
 */
public final class u_2 implements Runnable {
    /**
     * Set only by the constructors, to 0 through 2; any value other than 0 and 1 runs the TTS
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * Uploads one picked photo; its key (or the failure) goes to the emitter.
     */
    public u_2(ImageUploadPresenter imageUploadPresenter, LocalMedia localMedia, ObservableEmitter emitter) {
        this.kind = 0;
        this.target = imageUploadPresenter;
        this.first = localMedia;
        this.second = emitter;
    }

    /**
     * Restarts a paused AudioRecord, reporting status 1 when it records again and 2 otherwise.
     */
    public u_2(AudioRecorder audioRecorder, RecordCallbacks.StatusCallback callback, Context context) {
        this.kind = 1;
        this.target = audioRecorder;
        this.first = callback;
        this.second = context;
    }

    /**
     * A progress task of the TTS player came due: the listener gets its index, its tick and where
     * playback is now.
     */
    public u_2(TTSPlayer ttsPlayer, TTSPlayer.TtsListener listener, PendingMessage pendingMessage) {
        this.kind = 2;
        this.target = ttsPlayer;
        this.first = listener;
        this.second = pendingMessage;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ImageUploadPresenter) this.target).uploadMedia((LocalMedia) this.first, (ObservableEmitter) this.second);
                break;
            case 1: {
                AudioRecorder recorder = (AudioRecorder) this.target;
                RecordCallbacks.StatusCallback callback = (RecordCallbacks.StatusCallback) this.first;
                try {
                    // startRecording can throw, for example IllegalStateException on a recorder
                    // that is not initialised, and a null audioRecord throws as well; the catch
                    // below turns both into status 2.
                    recorder.audioRecord.startRecording();
                    // The state is read after the start because startRecording can return without
                    // the recorder actually recording.
                    if (recorder.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        // With a null callback recording still restarts; only the report is
                        // skipped.
                        if (callback != null) {
                            callback.onStatus(1, "resume record");
                        }
                    } else if (callback != null) {
                        String reason = recorder.checkRecordAvailability((Context) this.second);
                        // A null or empty reason from checkRecordAvailability falls back to the
                        // fixed message.
                        callback.onStatus(2, TextUtils.isEmpty(reason) ? "error resume recording" : reason);
                    }
                } catch (Exception e) {
                    // The same stack trace goes to the recorder's error report and, as status 2,
                    // to the callback.
                    String msg = RecordWriterFactory.getStackTraceString(e);
                    recorder.reportError("Recording Failed msg:" + msg);
                    if (callback != null) {
                        callback.onStatus(2, msg);
                    }
                }
                break;
            }
            default: {
                TTSPlayer player = (TTSPlayer) this.target;
                PendingMessage pendingMessage = (PendingMessage) this.second;
                MediaPlayer mediaPlayer = player.mediaPlayer;
                // With no media player the position falls back to the message's duration, so for a
                // duration of 1200 the listener gets onProgress(index, 1200, 1200), as if playback
                // were at that tick.
                long position = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : pendingMessage.duration;
                ((TTSPlayer.TtsListener) this.first).onProgress(pendingMessage.index, pendingMessage.duration, position);
                break;
            }
        }
    }
}
