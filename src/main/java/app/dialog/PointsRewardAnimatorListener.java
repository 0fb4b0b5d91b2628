/*
 * Finishes the total-points step of the reward animation.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.normerex.cat_practice.bean.TaskReward;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;

import classroom.callbacks.ClassRoomCallback;

public class PointsRewardAnimatorListener extends AnimatorListenerAdapter {
    public final PointsRewardDialog dialog;
    public final TaskReward reward;

    public PointsRewardAnimatorListener(PointsRewardDialog dialog, TaskReward reward) {
        this.dialog = dialog;
        this.reward = reward;
    }

    /**
     * Resets the total row's scale and translation and shows the new total, for example 120
     * previous plus 30 earned gives "150". Half a second later it shows the activity's next popup
     * when a normal reward is pending, then always dismisses the dialog.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.rewardLayout3.setScaleX(1);
        dialog.rewardLayout3.setScaleY(1);
        dialog.rewardLayout3.setTranslationX(0);
        dialog.rewardLayout3.setTranslationY(0);
        dialog.pointsView.setText(String.valueOf(reward.getLastPoints() + reward.getPoints()));

        // Posting through the points view runs the delayed step on that view's UI thread.
        dialog.pointsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                PointsRewardDialog.RewardListener listener = dialog.listener;
                if (listener != null) {
                    // The listener must be a ClassRoomCallback, or this cast throws.
                    ClassRoomActivity activity = ((ClassRoomCallback) listener).activity;
                    if (activity.normalReward != null) {
                        activity.showPopupDialog();
                    }
                }
                dialog.dismiss();
            }
        }, 500);
    }
}
