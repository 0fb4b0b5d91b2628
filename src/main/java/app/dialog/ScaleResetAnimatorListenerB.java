package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the second reward row's animation ends, returns that row to normal scale and zero
 * translation, so it stays in its layout position.
 */
public class ScaleResetAnimatorListenerB extends AnimatorListenerAdapter {
    public final PointsRewardDialog dialog;

    public ScaleResetAnimatorListenerB(PointsRewardDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Same reset as the first-row listener, applied to the second reward row.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.rewardLayout2.setScaleX(1);
        dialog.rewardLayout2.setScaleY(1);
        dialog.rewardLayout2.setTranslationX(0);
        dialog.rewardLayout2.setTranslationY(0);
    }
}
