/*
 * Shared base of the recorder threads: it opens the output file, queues sample chunks fed from any
 * thread, and runs an encode loop on its own HandlerThread. startRecording posts ENCODE_RUNNING,
 * whose handler spins calling the subclass's encodeChunk until stopRequested is set; only after
 * that are later messages handled. ENCODE_STOP drains the queue, calls finishEncoding, closes the
 * stream, counts down the optional latch and quits the looper. ENCODE_FLUSH drains the queue and
 * closes the stream without quitting.
 */
package app.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.camera.core.impl.l_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public abstract class AudioRecordThread extends HandlerThread implements AudioRecorder {

    public static final int DEFAULT_VALUE = 0;
    public final String fileNamePrefix;
    public final int channelConfig;
    public final int sampleRate;
    /**
     * Synchronized because feedSamples adds from the caller's thread while encodeChunk removes on
     * the handler thread.
     */
    public List<AudioChunk> pendingChunks = Collections.synchronizedList(new ArrayList<>());
    // while true, the encode loop leaves pending chunks untouched
    public volatile boolean recording;
    public File outputFile;
    public BufferedOutputStream bufferedStream;
    public final SimpleDateFormat dateFormat;
    public int minFiles = 10;
    public FileOutputStream fileStream;
    /**
     * Volatile so the spinning ENCODE_RUNNING loop sees a value set from another thread.
     */
    public volatile boolean stopRequested = false;
    /**
     * Counted down once, after the stop handler has closed the stream.
     */
    public CountDownLatch stopLatch;
    public RecordHandler handler;

    public AudioRecordThread(File outputFolder, String recordId, int sampleRate, int channelConfig, String magicStr) {
        super(androidx.appcompat.view.a_2.a(magicStr, " Record Thread"));

        int i=0;
        this.fileNamePrefix = recordId;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        if (!outputFolder.exists())
            outputFolder.mkdirs();
        else if (outputFolder.isDirectory() && outputFolder.list() != null) {
            // With 12 entries sorted by l_2.g, indices 9 to 11 are deleted, leaving 9; directories
            // in that range are kept.
            if (outputFolder.list().length >= minFiles) {
                List<File> files = Arrays.asList(outputFolder.listFiles());
                Collections.sort(files, l_2.g);
                for (i = minFiles - 1; i < files.size(); i++) {
                    File file = files.get(i);
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }

        // Must be set before openOutputFile, which formats the current time with it.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
        openOutputFile(outputFolder, magicStr);
    }

    @Override
    public void resumeRecording() {
        // Clearing the flag lets the encode loop consume chunks again; pauseRecording and
        // suspendRecording do the same.
        recording = false;
    }

    @Override
    public void startRecording() {
        // getLooper blocks until the started thread has prepared its looper, so the handler can be
        // built right after start.
        start();
        this.handler = new RecordHandler(getLooper(), this);
        this.handler.sendEmptyMessage(RecordHandler.ENCODE_RUNNING);
    }

    @Override
    public void feedSamples(short[] audioData, int sampleCount) {
        pendingChunks.add(new AudioChunk(audioData, sampleCount));
    }


    @Override
    public File stopRecording() {
        // The flag must be set before posting, because the stop message is handled only after the
        // running loop has seen it and returned.
        stopRequested = true;
        if (this.handler != null) {
            handler.sendEmptyMessage(RecordHandler.ENCODE_STOP);
            // Clearing the handler means a second stop or cancel posts nothing.
            handler = null;
        }
        return outputFile;
    }

    @Override
    public void setStopLatch(CountDownLatch stopLatch) {
        this.stopLatch = stopLatch;
    }

    @Override
    public void cancelRecording() {
        stopRequested = true;
        if (this.handler != null) {
            handler.sendEmptyMessage(RecordHandler.ENCODE_STOP);
            handler = null;
        }
        handler = null;
    }

    @Override
    public void openOutputFile(File outputFolder, String magicStr) {
        // An empty prefix names the file with a random UUID and magicStr; otherwise the name joins
        // the prefix, the formatted current time and magicStr.
        this.outputFile = new File(outputFolder, TextUtils.isEmpty(fileNamePrefix)
                ? String.format("%s.%s", TextUtils.isEmpty(fileNamePrefix) ? java.util.UUID.randomUUID().toString() : "", magicStr)
                : String.format("%s-%s.%s", fileNamePrefix, dateFormat.format(new Date()), magicStr));

        try {
            // If opening fails, both streams stay null; the stop and flush handlers check
            // bufferedStream for null.
            this.fileStream = new FileOutputStream(this.outputFile);
            this.bufferedStream = new BufferedOutputStream(this.fileStream);
        } catch (FileNotFoundException e) {

        }
    }

    public abstract void finishEncoding();

    public abstract int encodeChunk();

    public static class AudioChunk {
        public short[] samples;
        public int sampleCount;

        public AudioChunk(short[] samples, int sampleCount) {
            // The copy decouples the queued chunk from the caller's buffer, which may be reused as
            // soon as feedSamples returns.
            this.samples = samples.clone();
            this.sampleCount = sampleCount;
        }
    }

    @Override
    public File flushRecording() {
        recording = true;
        if (this.handler != null) {
            handler.sendEmptyMessage(RecordHandler.ENCODE_FLUSH);
        }
        // Returns the current file at once; the flush itself runs later on the handler thread.
        return outputFile;
    }

    @Override
    public void pauseRecording() {
        recording = false;
    }

    @Override
    public void suspendRecording() {
        recording = false;
    }

    public static class RecordHandler extends Handler {

        public static final int ENCODE_STOP = 2;
        private static final int ENCODE_RUNNING = 1;
        private static final int ENCODE_FLUSH = 3;
        public AudioRecordThread owner;


        public RecordHandler(Looper looper, AudioRecordThread owner) {
            super(looper);
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ENCODE_RUNNING) {
                // This loop occupies the handler thread, so messages posted meanwhile wait until
                // stopRequested is true.
                while (!owner.stopRequested) {
                    if (!owner.recording) {
                        owner.encodeChunk();
                    }
                }
            } else if (msg.what == ENCODE_STOP) {

                // The first result is only logged; the loop below keeps encoding until a call
                // returns 0, which happens on an empty queue or on a chunk whose sampleCount is 0.
                int leftSize = owner.encodeChunk();
                androidx.exifinterface.media.a_2.a("AudioFileRecordThread onStop leftSize:", leftSize,
                        "AudioFileRecordThread");
                while (owner.encodeChunk() > 0) {
                    // Empty
                }

                // Drops any messages still queued, such as flushes posted while the running loop
                // spun.
                this.removeCallbacksAndMessages(null);

                // Runs while the stream is still open, so a subclass can write its final bytes
                // before the close below.
                owner.finishEncoding();
                if (owner.bufferedStream != null) {
                    try {
                        owner.bufferedStream.flush();
                        owner.bufferedStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(owner.stopLatch!=null) {
                    owner.stopLatch.countDown();
                    // Nulled so the same latch is never counted down twice.
                    owner.stopLatch=null;
                }
                // Quitting the looper ends the HandlerThread after this message.
                getLooper().quit();

            } else if (msg.what == ENCODE_FLUSH) {
                while (owner.encodeChunk() > 0) {
                    // Empty
                }
                // Only queued flushes are dropped; a stop sent meanwhile still runs.
                this.removeMessages(ENCODE_FLUSH);
                if (owner.bufferedStream != null) {
                    try {
                        owner.bufferedStream.flush();
                        owner.bufferedStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    }
}
