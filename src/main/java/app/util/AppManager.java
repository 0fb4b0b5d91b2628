/*
 * Keeps process-wide helpers in static state: a lazily made singleton, a lazily made shared
 * TaskExecutor, and a stack of activities. The stack is used to find the top activity, to look one
 * up by class, or to finish them all and exit. Each null or argument check throws an exception
 * whose stack trace sanitizeStackTrace trims so that it starts outside this class.
 */
package app.util;

import android.app.Activity;

import app.error.UnreachableCodeException;

import java.util.Arrays;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */

public class AppManager {

    public static AppManager instance;
    public static Stack<Activity> activityStack;
    public static TaskExecutor taskExecutor;

    public AppManager(int i) {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkStateNotNull(Object value, String expression) {
        if (value == null) {
            IllegalStateException e = new IllegalStateException(androidx.appcompat.view.a_2.a(expression, " must not be null"));
            sanitizeStackTrace(e);
            throw e;
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            NullPointerException e = new NullPointerException();
            sanitizeStackTrace(e);
            throw e;
        }
    }

    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            NullPointerException e = new NullPointerException(androidx.appcompat.view.a_2.a(expression, " must not be null"));
            sanitizeStackTrace(e);
            throw e;
        }
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            NullPointerException e = new NullPointerException(buildParameterMessage(paramName));
            sanitizeStackTrace(e);
            throw e;
        }
    }

    public static void checkArgumentNotNull(Object value, String paramName) {
        if (value == null) {
            IllegalArgumentException e = new IllegalArgumentException(buildParameterMessage(paramName));
            sanitizeStackTrace(e);
            throw e;
        }
    }

    /**
     * 生成包含调用方法名和参数名的异常信息
     */
    public static String buildParameterMessage(String paramName) {
        // Reads the frame at fixed depth 4 of the current thread's stack, counted from the
        // stack-trace call itself through this method and the check that called it. The message
        // names that frame's class and method.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + element.getClassName() + "."
                + element.getMethodName() + ", parameter " + paramName;
    }

    /**
     * 单例模式
     */
    public static AppManager getInstance() {
        // Creates the single instance on the first call, without locking, and returns it on every
        // later call; the constructor's argument is not stored.
        if (instance == null) {
            instance = new AppManager(4);
        }
        return instance;
    }

    /**
     * 获取线程执行者
     */
    public static TaskExecutor getTaskExecutor() {
        if (taskExecutor == null) {
            synchronized(AppManager.class) {
                // The second check inside the lock keeps a thread that waited for the lock from
                // building another executor; the executor made has 5 core and 5 maximum threads.
                if (taskExecutor == null) {
                    taskExecutor =  new TaskExecutor(5,5);
                }
            }
        }
        return taskExecutor;
    }

    public static void throwUndefinedForReified() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * 去掉堆栈中本类最后一帧及之前的部分
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        String className = AppManager.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        // Keeps everything after the last frame of this class, not the first. For the frames
        // AppManager.checkNotNull, Caller.run and Main.main, the loop ends with lastIndex 0, the
        // increment makes it 1, and only Caller.run and Main.main remain. With no frame of this
        // class, -1 becomes 0 and the whole trace stays.
        int lastIndex = -1;
        for (int i = 0; i < length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }
        lastIndex++;
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
        return throwable;
    }

    public static void throwUnreachableCode() {
        UnreachableCodeException e = new UnreachableCodeException();
        sanitizeStackTrace(e);
        throw e;
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {

        try {
            int activityStackSize = activityStack.size();
            // Finishes each activity on the stack that is not already finishing, then clears the
            // stack and ends the process with status 0. If anything throws first, the stack is
            // cleared, the error is printed and the process keeps running.
            for (int i = 0; i < activityStackSize; i++) {
                if (null != activityStack.get(i)) {
                    Activity activity = activityStack.get(i);
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
            activityStack.clear();

            System.exit(0);
        } catch (Exception e) {
            activityStack.clear();
            e.printStackTrace();
        }
    }

    /**
     * 获取当前最顶部activity
     */
    public Activity getTopActivity() {
        // Stack.lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 查找activity
     */
    public Activity findActivity(Class<?> cls) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                // Matches the exact runtime class, so a subclass of cls does not count; the first
                // match in stack order is returned.
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }
}
