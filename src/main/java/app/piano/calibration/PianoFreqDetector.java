/*
 * Turns recorded audio buffers into piano pitch readings for the detection screen. In
 * onBufferReady the samples become floats, PianoTuner yields a live frequency and pitch, and that
 * pitch's frequency boundaries give a status and progress, which are packed into a PitchFreqResult
 * and posted to the listener activity. PianoTuner is initialised lazily by the first buffer from
 * mode, targetPitch, windowSize and silentThreshold, so these must be set before that buffer
 * arrives. A single shared instance comes from getInstance, which resets mode to practice on every
 * call.
 */
package app.piano.calibration;

import android.content.Context;
import android.util.Log;

import androidx.annotation.IntRange;

import audio.AudioRecordListener;
import audio.AudioRecorder;
import com.normerex.cat_practice.module.piano.PianoDetectionActivity;
import com.renratra.pnlclass.melspec.PianoChecker;
import com.renratra.pnlclass.melspec.PianoTuner;
import com.renratra.pnlclass.specx.bean.PitchFreqResult;
import logging.Logger;
import app.audio.StubAudioCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 钢琴频率检测管理类
 * 用于处理PianoTuner检测结果的数据计算和校对逻辑
 */
public class PianoFreqDetector implements AudioRecordListener {
    public static PianoFreqDetector instance;


    // 频率区间下标对应的状态
    public static final int[] statusMap = {4, 1, 0, 0, 2, 5};
    private static final int MODE_PRACTICE = 1;
    /**
     * Calibration mode feeds volume data for the target pitch and narrows the range of accepted
     * pitches.
     */
    private static final int MODE_CALIBRATION = 4;

    public final Context context;
    public AudioRecorder config;
    // 当前状态
    public boolean recording;
    /**
     * Detection status the screen last showed; 0 once detection stops.
     */
    public int status;
    public int mode;
    /**
     * Passed to PianoTuner only when it is above 0, and only during initialisation.
     */
    public int silentThreshold = 0;
    /**
     * Passed as the third init argument, after the buffer's sample rate times four.
     */
    public int windowSize = 0;
    /**
     * Decides the FFT method at init: outside calibration, pitches above 5 use method 1 and the
     * rest use method 0. In calibration it is also the pitch that receives volume data.
     */
    @IntRange(from = 1, to = 108)
    public int targetPitch;
    public DetectionView listener;

    public int fftMethod = 0;

    public final List<BitMask> pitchResults = new ArrayList<>();
    /**
     * Prints each value with ten decimals: {1.5f, 2f} gives [1.5000000000, 2.0000000000], and an
     * empty array gives [].
     */
    public static String formatArray(float[] input) {
        DecimalFormat df = new DecimalFormat("###0.0000000000");
        int length = input.length;
        int lastIndex = length - 1;
        if(lastIndex == -1){
            return "[]";
        }else{
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            int i = 0;
            while (true) {
                builder.append(df.format(input[i]));
                if(i == lastIndex){
                    builder.append(']');
                    break;
                }

                builder.append(", ");
                i++;
            }
            return builder.toString();
        }
    }
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy MM-dd HH:mm:ss:SSS");


    public PianoFreqDetector(Context context, int scene) {
        this.context = context.getApplicationContext();
        this.mode = scene;
    }

    /**
     * Builds the instance once under a lock and keeps the first caller's application context.
     * Every call then forces practice mode, so calibration mode must be set after fetching the
     * instance.
     */
    public static PianoFreqDetector getInstance(Context context) {
        if (instance == null) {
            synchronized (StubAudioCallback.class) {
                if (instance == null) {
                    instance = new PianoFreqDetector(context, MODE_PRACTICE);
                }
            }
        }
        instance.mode = MODE_PRACTICE;
        return instance;
    }

    @Override
    public void onSilenceChanged(boolean isSilence) {
        if (listener == null) return;
        Logger.log("PianoDetectionActivity", "onRecordBuffer: " + isSilence, "D");
    }

    /**
     * 错误回调
     */
    @Override
    public void onError(String errorMessage) {
        if (listener == null) return;
        Logger.log("PianoDetectionActivity", "onRecordError: " + errorMessage, "D");
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onRecordConfig(int sampleRate, int channel, int bit) {

    }

    /**
     * 录音状态变化回调
     */
    @Override
    public void onStateChanged(int newState) {
        if (listener == null) return;
        Logger.log("PianoDetectionActivity", "onRecordingStateChanged: " + newState, "D");
    }
    @Override
    public void onBufferReady(short[] audioData, int sampleRate, int channelCount, PianoChecker checker) {
        final int windowSize = sampleRate * 4;
        // Runs only for the first buffer; later changes to mode, targetPitch or the thresholds do
        // not reach an already initialised PianoTuner.
        if (PianoTuner.isInited() == 0) {
            sampleRate = config != null ? config.sampleRate : 44100;
            int fftMethod = mode != MODE_CALIBRATION && targetPitch > 5 ? 1 : 0;
            Log.d("PianoFreqDetectManager", "PianoFreqDetectManager.initFreqParams:" + sampleRate + " fftMethod: " + this.fftMethod);
            PianoTuner.init(sampleRate, windowSize, this.windowSize, fftMethod);

            if (this.silentThreshold > 0) {
                PianoTuner.setSilentThreshold(this.silentThreshold);
            }

        }

        final int buffer_sz = audioData.length;
        final float[] array = new float[buffer_sz];

        for (int k = 0; k < audioData.length; k++) {
            array[k] = (float) audioData[k];
        }

        float live_freq = PianoTuner.getFreq(array, buffer_sz);
        int detectNote;
        // A frequency of 0 ends processing for this buffer.
        if (live_freq == 0) {
            return;
        }
        detectNote = PianoTuner.getPitch(live_freq);
        int detectNote_ = detectNote;
        // Volume data is fed only while calibrating, and only when the heard pitch is the target.
        if (mode == MODE_CALIBRATION && (targetPitch == detectNote_)) {
            PianoTuner.SetVolumeData(array, buffer_sz);

        }

        // Pitches outside 21 to 108 are dropped. In calibration only 34 to 92 go on, while
        // practice accepts the whole range.
        if (detectNote_ < 21 || detectNote_ > 108) return;
        if (mode != MODE_CALIBRATION || detectNote_ > 33 && detectNote_ < 93) {
            final float detect_freq = PianoTuner.getDetectFreq(detectNote_, live_freq);
            // A negative or zero detect frequency is only logged and produces no result.
            if (detect_freq < 0) {
                String msg = "getDetectFreq: onError:" + detect_freq;
                Log.d("PianoFreqDetectManager", msg);
            } else if (detect_freq == 0) {
                String msg = "getDetectFreq return zero.Freq:"+live_freq+" detectFreq:"+detect_freq+",pitch:"+detectNote_;
                Log.d("PianoFreqDetectManager", msg);
            } else {

                Log.d("PianoFreqDetectManager", "pitch: " + detectNote_ + " detectFreq: " + detect_freq);

                // Zero-based key index for the interval lookup: pitch 21 gives 0 and pitch 60
                // gives 39.
                int starting_point = detectNote_ - 21;
                // These defaults stay when no segment matches or the lookup throws, and are still
                // delivered to the listener.
                int status = 3;
                float progress = -1;
                float indexProgress = -1;
                try {
                    float[][] pitchSFreqInterval = PianoTuner.getPitchSFreqInterval(starting_point, 1);

                    float[] line = pitchSFreqInterval[0];
                    int i_ = -1;
                    int length = line.length;
                    // Takes the first segment that contains the frequency, boundaries included, so
                    // a value on a shared boundary lands in the lower segment.
                    for (int i = 0; i < length - 1; i++) {
                        if (detect_freq >= line[i] && detect_freq <= line[i + 1]) {
                            i_ = i;
                            break;
                        }
                    }

                    // Only calibration clamps out-of-range values: below the first boundary gives
                    // status 4 and progress 0, above the last gives status 5 and progress 1.
                    if (mode == MODE_CALIBRATION && i_ == -1) {
                        if (detect_freq < line[0]) {
                            status = statusMap[0];
                            progress = 0;
                            indexProgress = 0;
                        } else if (detect_freq > line[length - 1]) {
                            status = statusMap[5];
                            progress = 1;
                            indexProgress = 1;
                        }
                    }
                    if (i_ >= 0 && i_ < statusMap.length) {
                        float range_start;
                        float range_end;
                        if (i_ < length - 1) {
                            range_start = line[i_];
                            range_end = line[i_ + 1];
                        } else {
                            range_start = line[length - 2];
                            range_end = line[length - 1];
                        }
                        // Example with boundaries [100, 110, 120, 130, 140] and a frequency of
                        // 125: segment 2, start 0.5, fraction 0.5, progress 0.625, indexProgress
                        // 0.25, status 0.
                        float start_percent = 1.0f / (length - 1) * i_;
                        float percent_value = (detect_freq - range_start) / (range_end - range_start);
                        // Segments 2 and 3 share one 0 to 1 scale, with 2 filling the lower half
                        // and 3 the upper; other segments use their own fraction. With the
                        // boundaries above, 135 gives indexProgress 0.75.
                        if(i_ == 2){
                            indexProgress = percent_value / 2.0f;
                        }else if ((i_ == 3)) {
                            indexProgress = 0.5f + percent_value / 2.0f;
                        }else {
                            indexProgress = percent_value;
                        }
                        progress = start_percent + percent_value / (length - 1);

                        // 校验分段进度与整体比例是否一致
                        float avg_percent = (detect_freq - line[0]) / (line[length - 1] - line[0]);
                        if(avg_percent != progress){
                            String msg = String.format("getPitchProgress not equals percent:%f1,avgPercent:%f1",progress,avg_percent);

                            Log.d("PianoFreqDetectManager",msg);
                            Log.e("PianoFreqDetectManager",msg);
                        }
                        status = statusMap[i_];
                    }
                    Log.d("PianoFreqDetectManager", "getPitchSFreqInterval: " + formatArray(line)
                            + ",starting_point:" + starting_point + ",freq:" + detect_freq + ",status:" + status
                            + ",progress:" + progress+",indexProgress:"+indexProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PitchFreqResult pitchFreqResult = new PitchFreqResult();
                pitchFreqResult.setPitch(detectNote_);
                pitchFreqResult.setFreq(detect_freq);
                pitchFreqResult.setStatus(status);
                pitchFreqResult.setProgress(progress);
                pitchFreqResult.setIndexProgress(indexProgress);

                if(null != listener){
                    PianoDetectionActivity pianoDetectionActivity = (PianoDetectionActivity) listener;
                    // listener must be a PianoDetectionActivity, or the cast throws. Results reach
                    // it only while the screen is active, and are posted on the UI thread.
                    if(pianoDetectionActivity.active){
                        pianoDetectionActivity.runOnUiThread(new androidx.camera.core.impl.e_2(pianoDetectionActivity, pitchFreqResult));
                    }
                }

                // Unmatched or failed lookups get an extra log line with both frequencies.
                if(status == -1 || status == 3){
                    Log.d("PianoFreqDetectManager","status:"+status+",progress:"+progress+",indexProgress:"+indexProgress+",detectFreq:"+detect_freq+",liveFreq:"+live_freq);
                }

            }
        }
    }

    public interface DetectionView {
    }
}
