/*
 * Shows a toast from any thread using the app context, posting to the main looper when called from
 * another thread.
 */
package toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import common.AppContext;

/**
 * Toast 工具：可在任意线程调用，非主线程时转到主线程显示。
 */
public class ToastUtils {
    /**
     * Bound to the main looper when the class loads, so every post lands on the main thread
     * whichever thread calls show.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.get(), text, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppContext.get(), text, duration).show();
                }
            });
        }
    }
}
