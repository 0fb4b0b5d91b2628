/*
 * Turns a fling on a WheelView into inertial scrolling by repeatedly running an InertiaTimerTask,
 * built from the vertical fling velocity, on the wheel's executor.
 */
package wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.timer.InertiaTimerTask;
import com.contrarywind.view.WheelView;

import java.util.concurrent.TimeUnit;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        WheelView wheel = wheelView;
        wheel.cancelFuture();
        // cancelFuture runs before the new future replaces wheel.future. The new task starts at
        // once and repeats with a 5 ms gap between runs. Horizontal velocity is ignored.
        wheel.future = wheel.executor.scheduleWithFixedDelay(new InertiaTimerTask(wheel, velocityY), 0L, 5L, TimeUnit.MILLISECONDS);
        return true;
    }
}
