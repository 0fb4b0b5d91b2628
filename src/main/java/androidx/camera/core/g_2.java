package androidx.camera.core;

import com.dorrirel.tfrecognize.RecognizeDelegate;

/**
 * Compiler-made main-thread task: one inference result goes to the page's score follower, in the
 * bridge's input mode.
 */
public final class g_2 implements Runnable {
    public final RecognizeDelegate delegate;
    public final long time;
    public final float[][] notes;
    public final long[] ticks;

    public g_2(RecognizeDelegate delegate, long time, float[][] notes, long[] ticks) {
        this.delegate = delegate;
        this.time = time;
        this.notes = notes;
        this.ticks = ticks;
    }

    @Override
    public final void run() {
        // The bridge may be gone by the time the task runs.
        if (delegate.bridge != null) {
            delegate.bridge.sendProbResult(time, notes, delegate.audioSource, ticks);
        }
    }
}
