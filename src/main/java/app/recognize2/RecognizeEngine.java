/*
 * Converts queued audio chunks into recognition results for the presenter's view. processChunk
 * scales samples to floats and then takes one of two paths: it hands them to GZReader (model type
 * 4 in mode 1), or it runs SpecX.melspec and appends the features to a ring buffer. On the second
 * path, while a window of frameCount*229 values can be read, it runs the TensorFlow Lite
 * interpreter on that window. It then reports the rows from leftContext on, with timestamps
 * interpolated from a timeline of cumulative sample counts. RecognizeHandler drives all of this on
 * one worker thread, calling reset before and after each run.
 */
package app.recognize2;

import android.os.Handler;
import android.os.HandlerThread;

import app.piano.calibration.SpectrumBuffer;
import app.recognize.RecognizePresenter;
import app.timing.TimeLogger;

import audio.FloatRingBuffer;
import audio.RecognizeTarget;

import com.dorrirel.tfrecognize.RecognizeContract;
import com.renratra.pnlclass.algo.GZReader;
import com.renratra.pnlclass.melspec.SpecX;
import org.tensorflow.lite.Interpreter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import logging.Logger;

public class RecognizeEngine {
    public CountDownLatch doneLatch;
    public HandlerThread handlerThread;
    public Handler handler;

    /**
     * Holds the last 50 interpreter run times, filled by averageDuration. A windowIndex of -1
     * means nothing is stored yet, so the first value lands in slot 0.
     */
    public final long[] recentDurations = new long[50];
    public int windowIndex = -1;

    public SpectrumBuffer config;
    public RecognizeTarget listener;

    public RecognizeEngine(SpectrumBuffer config, RecognizeTarget listener) {
        this.config = config;
        if (this.config == null) {
            this.config = new SpectrumBuffer();
        }
        this.listener = listener;
    }

    /**
     * Lengths 8, 7 and 5 use fixed presets. Any other length is split by formula into frameCount,
     * leftContext and rightContext, written to the config passed in rather than to this engine's
     * field.
     */
    public final void configureModel(int length, SpectrumBuffer config) {
        //根据输入音频长度的预设配置
        if (length == 8) {
            config.set(8, 3, 3);
        } else if (length == 7) {
            config.set(7, 2, 2);
        } else if (length == 5) {
            config.set(5, 1, 1);
        } else {
            //按长度设定
            int c = Math.max(0, length / 2 - 1);
            int d = length - Math.min(length, c + 2);
            config.frameCount = length;
            config.leftContext = c;
            config.rightContext = d;
        }
        Logger.log("SpecXTask", String.format(Locale.CHINA, "autoModelConfig %d -> %s", length, config.toString()), "I");
    }

    /**
     * Only positive values are stored, but the mean is taken over all 50 slots, so empty slots
     * count as 0: ten values of 100 with force gives 1000/50 = 20. Without force, it returns -1
     * except while windowIndex is 49, which is first reached by the 50th value.
     */
    public final float averageDuration(long value, boolean force) {
        if (value > 0) {
            windowIndex = (windowIndex + 1) % recentDurations.length;
            recentDurations[windowIndex] = value;
        }

        if (force || windowIndex == recentDurations.length - 1) {
            long sum = 0;
            for (long l : recentDurations) {
                sum += l;
            }
            return (float) sum / recentDurations.length;
        } else {
            return -1;
        }
    }

    public DoubleBuffer audioQueue = new DoubleBuffer();

    //模型输出层宽度
    public int frameLength = 88;
    //音频采样游标
    public long sampleCursor = 0;

    //模型实例
    public Interpreter interpreter;

    //模型参数配置
    public final Interpreter.Options options = new Interpreter.Options();

    //数据缓存单元
    public float[] audioBuffer = null;

    //数据缓存偏移量
    public int bufferOffset;
    //模型输入长度（frameCount * 229）
    public int inputLength;
    //每次滑动的帧数
    public int hopCount;
    public float[] frameBuffer;
    /**
     * Carries melspec features from each chunk to the model windows. It starts with room for 80000
     * floats and is grown in processChunk when a batch exceeds getSize().
     */
    public FloatRingBuffer ringBuffer = new FloatRingBuffer(80000, 1);

    //模型输出层尺寸
    public float[][] outputTensor;

    //模型输出片段 临时缓存单元
    public float[][] featureBuffer;

    //是否强制停止
    public boolean stopped = false;
    //阻塞锁
    public final Object lock = new Object();
    //是否跳过分析
    public boolean skipping = false;
    //总采样个数
    public int totalSamples = 0;
    //时间轴 点记录
    public List<Map<String, Long>> timeline = new ArrayList<>();
    //当前采样时间
    public long currentTimestamp = 0;

    //增益
    public float gain = 1f;

    //识别模式
    public int mode = 0;

    //模型类型
    public int modelType = 0;


    /**
     * Wakes one thread waiting on lock, which RecognizeHandler does when both chunk lists are
     * empty. notify must run inside synchronized, or it throws IllegalMonitorStateException.
     */
    public final void signal() {
        try {
            synchronized (lock) {
                lock.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * chunkCount is the size of the batch the chunk came from; at 20 or more, each chunk or window
     * of that batch only reports sampleCursor through onDurationReady. Shared fields are used
     * without locking, so calls come from one thread, as in RecognizeHandler's loop.
     */
    public final void processChunk(AudioChunk chunk, int chunkCount) {
        //更新采样时间
        currentTimestamp = chunk.timestamp;

        float[] input = new float[chunk.samples.length];
        //当前切片 缓存数据
        for (int k = 0; k < input.length; k++) {
            // Divides by 32767, so 16384 becomes about 0.5 and -32768 becomes slightly below -1.
            input[k] = (float) chunk.samples[k] / (float) Short.MAX_VALUE;
        }

        if (gain != 1.0f) {
            for (int k = 0; k < input.length; k++) {
                input[k] = input[k] * gain;
            }
        }

        String.valueOf(gain);

        //这里进行GZ识别
        boolean isGZ = modelType == 4 && mode == 1;
        // The GZ path handles the chunk alone and returns. Melspec, the ring buffer, the timeline
        // and the interpreter are not touched, and sampleCursor is not advanced.
        if (isGZ) {
            GZReader.error();
            boolean skip = false;
            if (chunkCount >= 20) {
                if (!skipping) {
                    skipping = true;
                }
                skip = true;
            }

            if (skip) {
                long pos = sampleCursor;
                //回调时间记录
                if (listener != null) {
                    RecognizeContract.View view = ((RecognizePresenter) listener).view;
                    if (view != null) {
                        view.onDurationReady(pos);
                    }
                }

                GZReader.incIdx(1);
                return;
            }

            //GZ识别逻辑
            TimeLogger.startTiming("GZReader.processMatch");
            List<String> labels = GZReader.processMatch(input, input.length);
            TimeLogger.stopTiming("GZReader.processMatch");
            if (!labels.isEmpty()) {
                //返回筛选中的 结果集
                if (listener != null) {
                    RecognizeContract.View view = ((RecognizePresenter) listener).view;
                    if (view != null) {
                        view.onResultLabels(labels);
                    }
                }
            }
            return;
        }

        // totalSamples counts samples since the last reset. Each timeline entry pairs this chunk's
        // timestamp with that running count, and trimming before adding keeps at most 257 entries.
        // Mode 1 adds no entries.
        totalSamples += input.length;
        if (timeline.size() > 256) {
            timeline.remove(0);
        }
        if (mode != 1) {
            HashMap<String, Long> cache = new HashMap<>();
            cache.put("timestamp", currentTimestamp);
            cache.put("totalLen", (long) totalSamples);
            timeline.add(cache);
        }


        //保存计算结果
        long t0 = System.nanoTime();
        TimeLogger.startTiming("SpecX.melspec");
        // melspec writes its result into audioBuffer at bufferOffset and returns how many values
        // it produced; only a positive count is appended to the ring.
        int outputLength = SpecX.melspec(input, input.length, audioBuffer, bufferOffset);
        TimeLogger.stopTiming("SpecX.melspec");

        //回调统计信息
        if (listener != null) {
            long t3 = System.nanoTime();
            RecognizeContract.View view = ((RecognizePresenter) listener).view;
            if (view != null) {
                view.onTimeUpdate(t0, t3);
            }
        }

        //特征拷贝
        if (outputLength > 0) {
            FloatRingBuffer buffer = ringBuffer;
            float[] source = audioBuffer;
            if (source != null && source.length != 0 && outputLength != 0) {
                if (outputLength < 0 || outputLength > source.length) {
                    throw new IllegalArgumentException(String.format("params error , offset = %s,length = %s,data.length = %s",
                            0, outputLength, source.length));
                }
                //空间不足时扩容
                int writable = buffer.getSize();
                // The growth target is the shortfall plus the current array length: with an 80000
                // array, getSize() of 100 and a batch of 500, ensureCapacity(80400) is requested.
                if (outputLength > writable) {
                    buffer.ensureCapacity(outputLength - writable + ((float[]) buffer.buffer).length);
                }
                int readIndex = buffer.head;
                int writeIndex = buffer.tail;
                // With head at or before tail, values are copied up to the array end and the rest
                // wraps to index 0. For an array of 1000, tail 900 and a batch of 300, 100 values
                // go to 900..999 and 200 to 0..199, leaving tail at 200.
                if (readIndex <= writeIndex) {
                    int first = Math.min(((float[]) buffer.buffer).length - writeIndex, outputLength);
                    System.arraycopy(source, 0, (float[]) buffer.buffer, buffer.tail, first);
                    buffer.tail += first;
                    if (outputLength > first) {
                        //剩余部分回绕到头部
                        int rest = outputLength - first;
                        System.arraycopy(source, first, (float[]) buffer.buffer, 0, rest);
                        buffer.tail = rest;
                    }
                } else {
                    System.arraycopy(source, 0, (float[]) buffer.buffer, writeIndex, outputLength);
                    buffer.tail += outputLength;
                }
            }
        }

        // Runs one model window per pass until no full window can be read or no interpreter is
        // set; leftover features stay in the ring for the next chunk.
        for (; ; ) {
            int frame = 0;
            if (config != null) {
                // Each frame takes 229 floats, so frameCount 8 gives a window of 1832. frame stays
                // 0 unless the whole window was read.
                int step = config.frameCount * 229;
                if (ringBuffer.getFreeSpace() >= step) {
                    int read = ringBuffer.read(audioBuffer, 0, step, true);
                    if (read == step) {
                        ringBuffer.read(frameBuffer, 0, config.validFrames() * 229, false);
                        frame = read;
                    }
                }
            }

            if (frame <= 0 || interpreter == null) {
                System.nanoTime();
                return;
            }
            boolean skip = false;
            // The same 20-chunk rule as the GZ path, checked here per window. Skipped and silent
            // windows still advance sampleCursor, so later positions stay aligned with the ring.
            if (chunkCount >= 20) {
                if (!skipping) {
                    skipping = true;
                }
                skip = true;
            }

            if (skip) {
                long pos = sampleCursor;
                //回调时间记录
                if (listener != null) {
                    RecognizeContract.View view = ((RecognizePresenter) listener).view;
                    if (view != null) {
                        view.onDurationReady(pos);
                    }
                }

                sampleCursor += config.validFrames();
                continue;
            }

            //这里是要检测是否 可以进入模型了
            boolean isMute = SpecX.isMute(audioBuffer, audioBuffer.length);
            if (isMute) {
                sampleCursor += config.validFrames();
                continue;
            }

            //----------------------------------------------------
            //这里是获得结果
            Object[] intArr = {audioBuffer};
            // outputTensor is reused between runs and rebuilt as frameCount rows of frameLength
            // only when it is missing or its width has changed.
            if (outputTensor == null || outputTensor[0].length != frameLength) {
                outputTensor = new float[config.frameCount][frameLength];
            }

            long pos = sampleCursor;
            float[][] out2 = outputTensor;

            //模型推断
            HashMap<Integer, Object> outputs = new HashMap<>();
            outputs.put(0, out2);

            long t2 = System.nanoTime();
            if (interpreter != null) {
                String key0 = "runForMultipleInputsOutputs";
                TimeLogger.startTiming(key0);
                interpreter.runForMultipleInputsOutputs(intArr, outputs);
                int stopTiming = TimeLogger.stopTiming(key0);
                if (stopTiming > 0) {
                    averageDuration(stopTiming, false);
                }
            }

            System.nanoTime();

            //回调统计信息
            if (listener != null) {
                long t4 = System.nanoTime();
                RecognizeContract.View view = ((RecognizePresenter) listener).view;
                if (view != null) {
                    view.onProgressUpdate(t2, t4);
                }
            }

            System.nanoTime();
            if (listener != null) {
                //特征拷贝
                if (featureBuffer == null) {
                    featureBuffer = new float[config.validFrames()][out2[0].length];
                }
                System.arraycopy(out2, config.leftContext, featureBuffer, 0, featureBuffer.length);

                //时间轴
                long[] points = null;
                //转换时间点
                if (mode != 1) {
                    points = new long[config.validFrames()];
                    for (int k = 0; k < points.length; k++) {
                        long curr = pos + k;
                        long timestamp = 0;
                        if (timeline.size() != 0) {
                            //这里记录的是培训结果的第一个点（左边）
                            long pos2 = (curr * 512);

                            //二分查找插入点
                            int index = 0;
                            // Binary search for the first entry whose totalLen exceeds pos2,
                            // stopping early on an exact match. If every entry is smaller, the
                            // index ends at size and is then clamped to the last entry.
                            int high = timeline.size() - 1;
                            boolean inRange = true;
                            while (index <= high) {
                                int mid = (index + high) / 2;
                                if (mid >= timeline.size()) {
                                    inRange = false;
                                    break;
                                }
                                double totalLen = timeline.get(mid).get("totalLen");
                                if (totalLen > pos2) {
                                    high = mid - 1;
                                } else if (totalLen != pos2) {
                                    index = mid + 1;
                                } else {
                                    index = mid;
                                    break;
                                }
                            }

                            Map<String, Long> item = null;
                            if (inRange && timeline.size() != 0) {
                                if (index >= timeline.size()) {
                                    //插入点
                                    index = timeline.size() - 1;
                                }
                                //这里只记录最后一个就足够了
                                item = timeline.get(index);

                                double r_timestamp = item.get("timestamp");
                                double r_totalLen = item.get("totalLen");

                                double t_timestamp = r_timestamp;
                                double t_totalLen = r_totalLen;

                                if (index > 0) {
                                    Map<String, Long> item_2 = timeline.get(index - 1);
                                    t_timestamp = item_2.get("timestamp");
                                    t_totalLen = item_2.get("totalLen");
                                }

                                // Interpolates between the previous entry and the found one:
                                // entries (1000, 4096) and (1100, 8192) with pos2 5120 give 1000 +
                                // 100/4096*1024 = 1025. At index 0, or when time or length does
                                // not increase, the point stays 0.
                                double i = r_timestamp - t_timestamp;
                                double len = r_totalLen - t_totalLen;
                                //计算数据点
                                if (len > 0 && i > 0) {
                                    //插值
                                    //单位长度 所持有时间
                                    double interval = i / len;
                                    //当前点时间戳
                                    double t0p = t_timestamp + interval * (pos2 - t_totalLen);
                                    timestamp = (long) t0p;
                                }
                            }
                        }
                        points[k] = timestamp;
                    }
                }

                RecognizeContract.View view = ((RecognizePresenter) listener).view;
                if (view != null) {
                    view.onInferenceResult(pos, featureBuffer, points);
                }
            }

            System.nanoTime();
            sampleCursor += config.validFrames();
        }
    }

    /**
     * Stops the worker's analysis (the recording was paused); a new recording starts it again.
     */
    public void pause() {
        // RecognizeHandler's loop reads stopped only between batches. signal wakes a worker
        // waiting on lock so that it can reach that check.
        stopped = true;
        signal();
    }

    public void reset() {
        try {
            SpecX.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopped = false;

        if (audioQueue != null) {
            audioQueue.lock.lock();
            audioQueue.pending.clear();
            audioQueue.spare.clear();
            audioQueue.lock.unlock();
        }

        if (ringBuffer != null) {
            ringBuffer.tail = 0;
            ringBuffer.head = 0;
        }

        totalSamples = 0;
        timeline.clear();
        featureBuffer = null;
        // The cursor starts at leftContext, matching the first reported row, which each window
        // takes from row leftContext.
        sampleCursor = config.leftContext;
        SpecX.muteReset(false, -1000);
    }
}
