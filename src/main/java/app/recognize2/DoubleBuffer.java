/*
 * Pairs the chunk list being processed with a spare list, plus a lock that RecognizeHandler and
 * RecognizeEngine.reset hold while they swap or clear the two lists.
 */
package app.recognize2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>
 * 双缓冲-队列
 */
public class DoubleBuffer {
    public List<AudioChunk> pending;//正在使用的缓冲
    public List<AudioChunk> spare;//备用缓冲

    public Lock lock;

    public DoubleBuffer() {
        pending = new CopyOnWriteArrayList<>();
        spare = new CopyOnWriteArrayList<>();
        lock = new ReentrantLock();
    }
}
