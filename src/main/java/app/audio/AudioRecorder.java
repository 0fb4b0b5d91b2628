/*
 * Contract for a recorder that takes PCM sample chunks and writes them to an output file, with
 * calls to start, flush, pause, suspend, resume, stop or cancel, plus an optional stop latch.
 */
package app.audio;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public interface AudioRecorder {


    void feedSamples(short[] samples, int sampleCount);

    File stopRecording();
    void setStopLatch(CountDownLatch cancelRecordLatch);

    void openOutputFile(File outputFolder, String magicStr);

    void cancelRecording();

    public File flushRecording();

    public void pauseRecording();

    public void suspendRecording();

    void resumeRecording();

    public void startRecording();

}
