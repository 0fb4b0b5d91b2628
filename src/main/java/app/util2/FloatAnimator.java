/*
 * Animates a float from startValue to endValue and forwards each value to an optional listener.
 * Set the public fields, then call start. The defaults run from 0 to 1 over 1000 ms at a linear
 * rate.
 */
package app.util2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class FloatAnimator {
    public ValueAnimator animator;
    public long duration = 1000;
    public float endValue = 1.0f;
    public OnAnimationEndListener endListener;
    public Interpolator interpolator = new LinearInterpolator();
    public float startValue = 0.0f;
    public OnFloatUpdateListener updateListener;

    public interface OnAnimationEndListener {
        void onEnd(Animator animator);
    }

    public interface OnFloatUpdateListener {
        void onUpdate(float f);
    }

    public void start() {
        if (animator != null) {
            // Restarting cancels the running animator first. A cancelled ValueAnimator also
            // reports onAnimationEnd, so endListener can fire for the replaced run.
            animator.cancel();
            animator = null;
        }
        // Start, end, duration and interpolator are read here, so later field changes take effect
        // only at the next start.
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Listeners are read on every callback, so they can be swapped or cleared while
                // the animation runs.
                OnFloatUpdateListener onFloatUpdateListener = updateListener;
                if (onFloatUpdateListener == null) {
                    return;
                }
                onFloatUpdateListener.onUpdate(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationEnd(Animator animator2) {
                OnAnimationEndListener onAnimationEndListener = endListener;
                if (onAnimationEndListener == null) {
                    return;
                }
                onAnimationEndListener.onEnd(animator2);
            }

            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }
}
