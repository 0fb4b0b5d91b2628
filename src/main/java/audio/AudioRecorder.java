/*
 * Captures 16-bit mono PCM on a background HandlerThread, cuts it into fixed-length frames and
 * hands each frame to an AudioRecordListener. start3 creates the thread and its Handler, and
 * initRecord sizes the buffers and builds the AudioRecord. A StartRecordTask run on the main
 * thread then starts capture and sends the message that handleMessage turns into the read loop.
 * Each read passes through feedBuffer, which queues samples in ringBuffer and drains whole frames,
 * and the loop also tracks silence transitions. The loop always ends in stop, which releases the
 * record, drops the thread and counts down stopLatch; pause and resume toggle the pending flag the
 * loop checks.
 */
package audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.camera.core.u_2;

import com.renratra.pnlclass.melspec.PianoChecker;

import logging.Logger;
import app.record.RecordWriterFactory;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecorder implements RecordCallbacks, Handler.Callback {

    /**
     * Message code that starts the read loop in handleMessage; StartRecordTask sends it as 257,
     * the same value as 0x101.
     */
    private static final int MSG_RECORDING_RUN_LOOP = 0x101;

    private static final String LOG_TAG = "AudioMapBuffer";

    /**
     * start3 and stop synchronize on this, so a start cannot interleave with a teardown.
     */
    public final Object lock = new Object();
    /**
     * Samples per second for the capture record and for onRecordConfig; checkRecordAvailability
     * substitutes 16000 when it is zero or negative.
     */
    public int sampleRate = 16000;
    public final Handler mainHandler;
    /**
     * Set by pause and cleared by start3 and resume; while set, the read loop keeps looping
     * without reading, and the first clause of isRecording is false.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * Becomes true on the first read with a nonzero sample and stays so until stop; silence
     * transitions are reported only after that.
     */
    public boolean silent;
    /**
     * Mute result of the previous read, so onSilenceChanged fires on transitions rather than on
     * every read.
     */
    public boolean lastSilent;
    /**
     * Set by StartRecordTask once the record reaches the recording state; the read loop runs while
     * it is true and stop clears it.
     */
    public boolean recording;
    /**
     * Last state passed to onStateChanged; it starts at 0, so the first loop pass reports the
     * state.
     */
    public int recordingState;
    /**
     * Session id of the current record, or -1 when there is none; checkAudioConflict ignores this
     * session and skips the session check while it is -1.
     */
    public int sessionId = -1;
    public AudioRecord audioRecord;
    //缓存剩余的数据
    public FloatRingBuffer ringBuffer;
    public float gain = 1.0f;
    //处理消息的handle
    public Handler handler;
    /**
     * stop quits and nulls the thread, so the next start3 creates a fresh one together with a new
     * handler.
     */
    public HandlerThread thread;
    public AudioManager audioManager;
    public short[] readBuffer;
    /**
     * Minimum record size in bytes; it is computed only while zero or negative, then reused across
     * starts, and falls back to 4096 when the platform reports an error.
     */
    public int minBufferSize;
    /**
     * Requested record size in bytes; when positive, half of it is the frame length in samples,
     * and the record uses the larger of it and minBufferSize.
     */
    public int requestedBufferSize;

    //线程同步，录音结束时计数
    public CountDownLatch stopLatch;

    public AudioRecordListener listener;

    public PianoChecker pianoChecker;
    /**
     * Pitch scale handed to each new PianoChecker (the central C calibration's offset).
     */
    public float pitchScale = 1.0f;
    public StatusCallback statusCallback;

    /**
     * Binds mainHandler to the main looper so runOnMainThread can post there from any thread.
     */
    public AudioRecorder(AudioRecorderBuilder builder) {
        mainHandler = new Handler(Looper.getMainLooper());
        pending.set(false);
    }

    /**
     * Probes the microphone. A reported audio conflict is returned at once; otherwise a throwaway
     * AudioRecord with the minimum buffer is started, stopped and, in finally, released. Returns
     * null only when every check passed, and otherwise a message or, after an exception, its stack
     * trace text.
     */
    @SuppressLint("MissingPermission")
    public final String checkRecordAvailability(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String audioConflict = checkAudioConflict(audioManager);
        if (!TextUtils.isEmpty(audioConflict)) return audioConflict;
        String errorMsg = null;
        int sampleRate = this.sampleRate <= 0 ? 16000 : this.sampleRate;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            // getMinBufferSize reports failures as negative error codes; 4096 bytes keeps the
            // probe's constructor from receiving one.
            minBufferSize = 4096;
        }
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        try {
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                errorMsg = "audio record is null";
            }
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                errorMsg = "error start recording";
            }
            try {
                // A second stop runs on every path with its IllegalStateException swallowed, so
                // the release in finally is reached.
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = RecordWriterFactory.getStackTraceString(e);
        } finally {
            audioRecord.release();
        }
        return errorMsg;
    }

    /**
     * 可能冲突的录音方式配置检查
     *
     * @return 冲突信息，{@code null}表示不冲突
     */
    public final String checkAudioConflict(AudioManager audioManager) {
        if (audioManager == null) {
            return null;
        }
        // From Android Q only the audio mode is checked: an ongoing call or communication mode
        // returns that mode's name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (audioManager.getMode() == AudioManager.MODE_IN_CALL) {
                return ("MODE_IN_CALL");
            } else if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                return ("MODE_IN_COMMUNICATION");
            }
        }
        // From N up to before Q, the active recording configurations are scanned instead; below N
        // nothing is checked and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            List<AudioRecordingConfiguration> list = audioManager.getActiveRecordingConfigurations();
            boolean recording = false;
            if (list != null) {
                for (AudioRecordingConfiguration configuration : list) {
                    if (configuration != null) {
                        // Once sessionId is set, any other session counts as a conflict. With
                        // sessionId 42 and active sessions 42 and 57, session 57 yields the busy
                        // message; with sessionId -1 nothing is flagged.
                        if (configuration.getClientAudioSessionId() != sessionId && sessionId != -1) {
                            recording = true;
                            break;
                        }
                    }
                }
            }
            if (recording) {
                return ("microphone is using");
            }
        }
        return null;
    }

    /**
     * While pending is set, only the AudioRecord state clause can make this true.
     */
    public boolean isRecording() {
        return (!pending.get() && recording)
                || (audioRecord != null && audioRecord.getState() == AudioRecord.RECORDSTATE_RECORDING);
    }

    /**
     * Queues up to buffSize samples in ringBuffer, then drains whole frames of ringBuffer.head
     * samples to onBufferReady and leaves a shorter remainder queued. Example with a 1024-sample
     * frame and chunks of 600 and 600: the frame takes the first chunk and 424 of the second, the
     * 176 left become the front chunk, tail drops from 1200 to 176, and the next pass stops.
     */
    public final void feedBuffer(short[] buff, int size, int buffSize, PianoChecker pianoChecker) {
        // Without a listener or a record the samples are dropped, not queued.
        if (listener == null || audioRecord == null) return;

        //缓存剩余数据
        FloatRingBuffer fRingBuffer = ringBuffer;
        Objects.requireNonNull(fRingBuffer);
        // A read of nothing or an error code queues nothing, but queued data is still drained.
        if (buffSize > 0) {
            Objects.requireNonNull(buff, "data is null");
            // Only the first min(buff.length, buffSize) samples count: a full buffer is queued as
            // is, while a partial read of 1600 out of 2048 is copied to a 1600-sample array.
            int buffLength = buff.length < buffSize ? buff.length : buffSize;
            short[] dataCopy = buff.length == buffLength ? buff : Arrays.copyOf(buff, buffLength);
            LinkedList linkedList = (LinkedList) fRingBuffer.buffer;
            linkedList.add(dataCopy);
            fRingBuffer.tail += dataCopy.length;
        }

        Logger.log(LOG_TAG, "onProcessBuff  ----> " + buffSize + "/" + size, "I");
        //按帧取出缓存的数据，不够一帧时留到下次
        while (true) {
            short[] readData = null;
            FloatRingBuffer fRingBuffer2 = ringBuffer;
            // With less than a frame queued, readData stays null and the loop ends.
            if (fRingBuffer2.tail >= fRingBuffer2.head) {
                readData = (short[]) ((LinkedList) fRingBuffer2.buffer).peekFirst();
                Objects.requireNonNull(readData);
                // A chunk exactly one frame long is taken whole.
                if (readData.length == fRingBuffer2.head) {
                    ((LinkedList) fRingBuffer2.buffer).removeFirst();
                    fRingBuffer2.tail -= fRingBuffer2.head;
                } else if (readData.length > fRingBuffer2.head) {
                    short[] oneFrameData = Arrays.copyOf(readData, fRingBuffer2.head);
                    fRingBuffer2.tail -= fRingBuffer2.head;
                    short[] remainBuff = new short[readData.length - fRingBuffer2.head];
                    System.arraycopy(readData, fRingBuffer2.head, remainBuff, 0,
                            readData.length - fRingBuffer2.head);
                    ((LinkedList) fRingBuffer2.buffer).set(0, remainBuff);
                    readData = oneFrameData;
                } else {
                    // A shorter chunk starts a frame stitched from successive chunks, splitting
                    // the last one; tail >= head guarantees the queue holds enough.
                    int num = fRingBuffer2.head;
                    readData = new short[num];
                    while (num > 0) {
                        short[] next = (short[]) ((LinkedList) fRingBuffer2.buffer).peekFirst();
                        Objects.requireNonNull(next);
                        if (next.length <= num) {
                            System.arraycopy(next, 0,
                                    readData, fRingBuffer2.head - num, next.length);
                            ((LinkedList) fRingBuffer2.buffer).removeFirst();
                            num -= next.length;
                        } else {
                            System.arraycopy(next, 0,
                                    readData, fRingBuffer2.head - num, num);
                            short[] remainBuff = new short[next.length - num];
                            System.arraycopy(next, num, remainBuff, 0,
                                    next.length - num);
                            ((LinkedList) fRingBuffer2.buffer).set(0, remainBuff);
                            num = 0;
                        }
                    }
                    fRingBuffer2.tail -= fRingBuffer2.head;
                }
            }

            if (readData == null) {
                break;
            }

            Logger.log(LOG_TAG, "onGetBuff  ----> " + readData.length, "I");

            // Each frame goes out with both size arguments equal to the frame length.
            listener.onBufferReady(readData, readData.length, readData.length, pianoChecker);

        }

        Logger.log(LOG_TAG, "queueSize  ----> " + this.ringBuffer.tail, "I");

    }

    public final void reportError(String msg) {
        if (listener != null) {
            listener.onError(msg);
        }
    }

    //暂停
    public void pause() {
        if (!isRecording() || audioRecord == null) return;
        // pending is set before the main-thread runnable is run or posted, so the read loop stops
        // reading from its next pass.
        pending.set(true);
        runOnMainThread(new androidx.appcompat.widget.b_2(this));
    }

    //释放资源
    public final void releaseRecord() {
        // The IllegalStateException from stop is swallowed so release still runs. Nulling the
        // record and resetting sessionId make a repeat call do nothing and turn off the session
        // check in checkAudioConflict.
        if (audioRecord == null) return;
        try {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            audioRecord.release();
            audioRecord = null;
            sessionId = -1;
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    //恢复录音
    public void resume(Context context, StatusCallback callback) {
        // Reports code 2 when there is no initialized record, and code 1 when it is already
        // recording or not paused. A paused recorder instead runs u_2 on the main thread with the
        // callback and context. pending is cleared on every path except the already-recording
        // return.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            if (callback != null) {
                callback.onStatus(2, "audio record is null");
            }
        } else if (isRecording()) { //录制中也直接把状态传过去
            if (callback != null) {
                callback.onStatus(1, "resume record");
            }
            return;
        } else if (pending.get()) {
            runOnMainThread(new u_2(this, callback, context));
        } else if (callback != null) {   //其他情况也直接把状态传过去
            callback.onStatus(1, "resume record");
        }
        //清除暂停标记
        pending.set(false);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Other codes are left to the Handler; the whole read loop runs inside this one message on
        // the record thread.
        if (message.what != MSG_RECORDING_RUN_LOOP) return false;
        try {
            System.currentTimeMillis();
            AudioRecord record;
            while (recording && (record = audioRecord) != null && record.getRecordingState() != 0) {
                // While paused the loop continues without reading, rechecking recording and the
                // record state on each pass.
                if (pending.get()) continue;
                int state = record.getRecordingState();
                if (recordingState != state) {
                    recordingState = state;
                    if (listener != null) {
                        listener.onStateChanged(state);
                    }
                }
                // read returns the sample count or a negative error code, and feedBuffer treats
                // the latter as nothing to queue.
                int num = record.read(readBuffer, 0, readBuffer.length);

                //没有读到数据或数据全为 0 时视为静音
                boolean mute = true;
                // A read of 0 samples, an error code or all-zero read samples counts as mute.
                if (num > 0 && readBuffer != null) {
                    for (int i = 0; i < num; i++) {
                        if (readBuffer[i] != 0) {
                            mute = false;
                            break;
                        }
                    }
                }
                if (!mute) {
                    this.silent = true;
                }
                if (recording) {
                    feedBuffer(readBuffer, readBuffer.length, num, pianoChecker);
                }
                boolean changed = lastSilent != mute;
                if (changed) {
                    lastSilent = mute;
                }
                // Transitions are reported only after silent is set. Entering mute calls
                // onSilenceChanged(true) only when checkAudioConflict finds a conflict; leaving
                // mute always calls onSilenceChanged(false). Example: reads of nonzero, zeros,
                // nonzero give one true call if a conflict exists, then one false call.
                if (this.silent && changed) {
                    if (mute) {
                        //只有麦克风被占用时才通知静音
                        String audioConflict = checkAudioConflict(audioManager);
                        if (!TextUtils.isEmpty(audioConflict)) {
                            if (listener != null) {
                                listener.onSilenceChanged(true);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onSilenceChanged(false);
                        }
                    }
                }
            }
            System.currentTimeMillis();
        } catch (Throwable e) {
            e.getMessage();
            reportError("Recording Failed " + e.getMessage());
        } finally {
            // stop runs on every exit (recording cleared, record gone or a read failed), so the
            // thread and record are torn down here.
            stop();
        }
        return true;
    }

    public final void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs before this returns; from other threads it is
        // posted.
        if (Looper.myLooper() != mainHandler.getLooper()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public void start3(Context context, String prefix, int source, StatusCallback callback) {
        synchronized (lock) {
            // pending is cleared first, so a paused recorder whose recording flag is still set is
            // reported as already recording and left unchanged.
            pending.set(false);
            if (isRecording()) {
                if (callback != null) {
                    callback.onStatus(1, "already in recording");
                }
                return;
            }
            // A new thread and handler are made only when none exist, as after stop; the handler
            // delivers to this object's handleMessage.
            if (thread == null) {
                thread = new HandlerThread("SpecX Piano Audio Record Thread");
                thread.start();
            }
            if (handler == null) {
                handler = new Handler(thread.getLooper(), this);
            }
            audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
            initRecord(context, source, callback);
        }
    }

    /**
     * bufferSize is in bytes. With minBufferSize 1280 and no request, frames and reads are both
     * 640 samples. With a request of 1000 the record gets 1280 bytes, reads are 640 samples and
     * frames are 500. A request of 1 halves to a 0-sample frame, so FloatRingBuffer throws and the
     * catch reports code 2.
     */
    @SuppressLint("MissingPermission")
    public final void initRecord(Context context, int audioSource, StatusCallback callback) {
        int bufferSize;
        Thread thread = Thread.currentThread();
        thread.getName();
        try {
            //最小缓存区
            if (minBufferSize <= 0) {
                minBufferSize = AudioRecord.getMinBufferSize(
                        sampleRate
                        , AudioFormat.CHANNEL_IN_MONO    // 单声道
                        , AudioFormat.ENCODING_PCM_16BIT);       // 量化位数
                if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                    minBufferSize = 4096;
                }
            }
            bufferSize = Math.max(requestedBufferSize, minBufferSize);
            this.ringBuffer = new FloatRingBuffer(requestedBufferSize > 0 ? (requestedBufferSize / 2) : bufferSize / 2
                    , 0);

            this.readBuffer = new short[bufferSize / 2]; //bufferSize是字节 一个16位采样需要2个字节存储
            //录音源
            int source = audioSource == 1
                    ? MediaRecorder.AudioSource.VOICE_COMMUNICATION
                    : MediaRecorder.AudioSource.MIC;
            // audioSource 1 selects VOICE_COMMUNICATION; any other value selects the plain
            // microphone.
            this.audioRecord = new AudioRecord(source
                    , sampleRate
                    , AudioFormat.CHANNEL_IN_MONO
                    , AudioFormat.ENCODING_PCM_16BIT
                    , bufferSize);
            // Kept so checkAudioConflict can tell this record's session from other clients.
            this.sessionId = audioRecord.getAudioSessionId();
            // When initRecord runs on the main thread the task runs before this returns, and its
            // exceptions are handled by the task itself.
            runOnMainThread(new StartRecordTask(this, bufferSize, audioSource, callback, context));
        } catch (Throwable e) {
            // Failures go both to onError and, as stack trace text with code 2, to the callback,
            // after stop has cleaned up.
            String msg = RecordWriterFactory.getStackTraceString(e);
            reportError("Recording Failed msg:" + msg);
            stop();
            if (callback != null) {
                callback.onStatus(2, msg);
            }
        }
    }

    /**
     * 结束录音
     */
    public void stop() {
        // Clearing recording ends the read loop at its next check, and quitSafely lets messages
        // already due finish before the looper stops. The latch is counted down once and dropped,
        // so only the first stop releases a waiter, and later calls find nothing left to release.
        synchronized (lock) {
            try {
                recording = false;
                if (handler != null) {
                    handler.removeMessages(MSG_RECORDING_RUN_LOOP);
                }
                if (thread != null) {
                    thread.quitSafely();
                }
                thread = null;
                handler = null;
                releaseRecord();
                if (stopLatch != null) {
                    stopLatch.countDown();
                    stopLatch = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Resetting silent makes silence reporting wait for a nonzero read after the next
            // start.
            silent = false;
        }
    }

}
