/*
 * Detects the soft keyboard by watching the decor view's visible frame on each global layout, and
 * it also hides the keyboard for one view or a list of views. register reports only changes
 * between shown and hidden. Its listener is also kept in layoutListener, so a screen can remove it
 * later.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 软键盘：监听弹出与收起（按可见区域高度的变化判断），以及收起键盘。
 */
public class KeyboardListener {
    /**
     * The listener of the last register call; its screen removes it in onDestroy.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public interface KeyboardCallback {
        void onShown(int keyboardHeight);

        void onHidden();
    }

    /**
     * The keyboard counts as shown while it covers more than a quarter of the window.
     */
    public static void register(Activity activity, final KeyboardCallback callback) {
        final View decorView = activity.getWindow().getDecorView();
        // Each register call overwrites layoutListener, so only the latest listener can be reached
        // through it.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // This starts as false, so a first layout with the keyboard hidden reports nothing;
            // only changes are reported.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int height = decorView.getHeight();
                int keyboardHeight = height - visible.bottom;
                // For example, with a height of 2000 and visible.bottom at 1200, keyboardHeight is
                // 800, which is more than 500, so the keyboard is shown. At 1900 the gap is 100,
                // such as a navigation bar, which counts as hidden. The height > 0 check skips
                // layouts that happen before the view is measured.
                boolean nowShown = height > 0 && keyboardHeight > height / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (nowShown) {
                        callback.onShown(keyboardHeight);
                    } else {
                        callback.onHidden();
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flag 0 hides the keyboard without conditions, using the window token of the given
            // view.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity, List<View> views) {
        // Null views are skipped by the single-view check, and an empty list does nothing.
        for (View view : views) {
            hideKeyboard(activity, view);
        }
    }
}
