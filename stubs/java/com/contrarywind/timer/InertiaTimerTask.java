package com.contrarywind.timer;

import com.contrarywind.view.WheelView;

/**
 * Stand-in for the WheelView library's fling step (no registry serves it): run every 5 ms after a
 * fling, it scrolls the wheel by the velocity left and slows it, until it stops and settles.
 */
public final class InertiaTimerTask implements Runnable {
    private static final float STEP_SECONDS = 0.005f;
    private static final float FRICTION = 0.96f;

    private final WheelView wheel;
    private float velocity;

    public InertiaTimerTask(WheelView wheel, float velocityY) {
        this.wheel = wheel;
        this.velocity = Math.max(-4000f, Math.min(4000f, velocityY));
    }

    @Override
    public void run() {
        // a downward fling brings the earlier items into view
        boolean moved = wheel.scrollByPixels(-velocity * STEP_SECONDS);
        velocity *= FRICTION;
        if (!moved || Math.abs(velocity) < 20f) {
            wheel.cancelFuture();
            wheel.post(wheel::settle);
        }
    }
}
