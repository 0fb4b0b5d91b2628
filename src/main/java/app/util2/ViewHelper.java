/*
 * Gives a view a pressed look with one shared, stateless touch listener: touch-down dims the view
 * to 60% opacity, and lift or cancel restores it.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击反馈：按下时变半透明，抬起或取消时恢复。
 */
public class ViewHelper {
    /**
     * One instance serves every view, since it keeps no state and only changes the view passed to
     * onTouch.
     */
    private static final View.OnTouchListener pressEffect = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            // Not consumed, so the view's own click handling still runs.
            return false;
        }
    };

    /**
     * Replaces any touch listener the view already had; a null view is ignored.
     */
    public static void applyClickEffect(View view) {
        if (view != null) {
            view.setOnTouchListener(pressEffect);
        }
    }
}
