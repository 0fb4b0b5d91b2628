package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the first reward row's animation ends, returns that row to normal scale and zero
 * translation, so it stays in its layout position.
 */
public class ScaleResetAnimatorListener extends AnimatorListenerAdapter {
    public final PointsRewardDialog dialog;

    public ScaleResetAnimatorListener(PointsRewardDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Scale 1 and translation 0 undo whatever the animation left on that row.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.rewardLayout1.setScaleX(1);
        dialog.rewardLayout1.setScaleY(1);
        dialog.rewardLayout1.setTranslationX(0);
        dialog.rewardLayout1.setTranslationY(0);
    }
}
