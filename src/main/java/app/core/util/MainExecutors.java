/*
 * Two shared Executor instances: one queues each task onto the Android main looper, and the other
 * runs it synchronously on the caller's thread.
 */
package app.core.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * 主线程的执行器类，提供主线程和直接执行的执行器
 */
public final class MainExecutors {
    // 主线程执行器，用于在Android主线程中执行任务
    public static final Executor mainThreadExecutor = new Executor() {
        // 使用主线程的Looper创建Handler，用于将任务发送到主线程执行
        final Handler handler = new Handler(Looper.getMainLooper());

        // 执行任务的方法，将任务通过Handler发送到主线程执行
        public void execute(@NonNull Runnable command) {
            // post returns at once; the task runs later on the main thread, even when the caller
            // is already on it.
            this.handler.post(command);
        }
    };
    
    // 直接执行器，用于直接在当前线程执行任务
    public static final Executor directExecutor = new Executor() {
        // 执行任务的方法，直接在当前线程运行任务
        public void execute(@NonNull Runnable command) {
            // Runs before execute returns, so any exception from the task reaches the caller.
            command.run();
        }
    };
}
