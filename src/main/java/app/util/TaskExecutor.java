/*
 * Runs tasks on a thread pool that is created on first use. A new pool is created whenever the
 * previous one has been shut down or has terminated.
 */
package app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    public int          corePoolSize;
    public int          maximumPoolSize;
    public ThreadPoolExecutor executor;

    public TaskExecutor(int corePoolSize, int maximumPoolSize) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
    }

    public void execute(Runnable runnable) {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            synchronized (TaskExecutor.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    // The deque has no capacity bound, so once corePoolSize threads are busy new
                    // tasks queue rather than adding threads or being discarded. The 3000 ms
                    // keep-alive applies only to threads above the core count.
                    executor = new ThreadPoolExecutor(
                        corePoolSize, // 核心线程数
                        maximumPoolSize, // 最大线程数
                        3000L, // 闲置线程存活时间
                        TimeUnit.MILLISECONDS, // 时间单位
                        new LinkedBlockingDeque<Runnable>(), // 线程队列
                        Executors.defaultThreadFactory(), // 线程工厂
                        new ThreadPoolExecutor.DiscardPolicy() // 队列已满，而且当前线程数已经超过最大线程数时的异常处理策略
                    );
                }
            }
        }
        executor.execute(runnable);
    }
}
