/*
 * Runs the recognition worker loop on a looper thread. Message 0x111 resets the engine, then
 * repeatedly takes the pending chunk list, swapping in the spare list when pending is empty. It
 * feeds each chunk to processChunk along with the batch size, until stopped is set. Any Throwable
 * ends the loop and is reported to the view as a RecognizeException carrying the engine's mode and
 * model type. Afterwards the engine is reset, its HandlerThread is quit, and doneLatch is counted
 * down once and then cleared.
 */
package app.recognize2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.recognize.RecognizePresenter;

import com.dorrirel.tfrecognize.RecognizeContract;

import java.util.List;
import java.util.Objects;

public class RecognizeHandler extends Handler {
    public final RecognizeEngine engine;

    public RecognizeHandler(RecognizeEngine engine, Looper looper) {
        super(looper);
        this.engine = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x111:
                try {
                    Objects.toString(Thread.currentThread());

                    engine.reset();

                    // stopped is checked only between batches, so a pause takes effect after the
                    // current batch finishes.
                    while (!engine.stopped) {
                        List<AudioChunk> pending = engine.audioQueue.pending;
                        synchronized (engine.lock) {
                            // Waits only when both lists are empty. Once woken it swaps anyway, so
                            // a wake from pause leaves pending empty, the batch loop does nothing,
                            // and stopped is checked next.
                            if (pending.isEmpty()) {
                                if (engine.audioQueue.spare.isEmpty()) {
                                    engine.lock.wait();
                                }
                                //交换缓冲
                                DoubleBuffer queue = engine.audioQueue;
                                queue.lock.lock();
                                List<AudioChunk> old = queue.pending;
                                queue.pending = queue.spare;
                                queue.spare = old;
                                old.clear();
                                pending = queue.pending;
                                queue.lock.unlock();
                            }
                        }

                        // The batch size goes with every chunk; a size of 20 or more makes
                        // processChunk skip analysis for the whole batch.
                        final int chunks = pending.size();
                        for (AudioChunk chunk : pending) {
                            engine.processChunk(chunk, chunks);
                        }
                        pending.clear();
                        // Chunks that reached spare during the batch are swapped in now, so the
                        // next pass handles them without waiting.
                        if (engine.audioQueue.spare.size() > 0) {
                            //交换缓冲
                            DoubleBuffer queue = engine.audioQueue;
                            queue.lock.lock();
                            List<AudioChunk> old = queue.pending;
                            queue.pending = queue.spare;
                            queue.spare = old;
                            old.clear();
                            queue.lock.unlock();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    //回调错误信息
                    if (engine.listener != null) {
                        RecognizeException error = new RecognizeException(e, engine.mode, engine.modelType);
                        RecognizeContract.View view = ((RecognizePresenter) engine.listener).view;
                        if (view != null) {
                            view.onError(error);
                        }
                    }
                }

                List<AudioChunk> pending = engine.audioQueue.pending;
                if (pending != null) {
                    pending.size();
                }

                engine.reset();
                if (engine.handlerThread != null) {
                    engine.handlerThread.quit();
                }
                if (engine.doneLatch != null) {
                    engine.doneLatch.countDown();
                    engine.doneLatch = null;
                }
                break;
        }
    }
}
