/*
 * Appends a task's points to the caller's builder and shows the full text; the builder is changed,
 * so each call appends again.
 */
package classroom.callbacks;

import android.widget.TextView;

import com.normerex.cat_practice.bean.TaskReward;

public final class RewardTextFormatter {

    /**
     * 奖励文案
     */
    public static void appendPoints(TaskReward task, StringBuilder tipText, TextView tvTips) {
        tipText.append(task.getPoints());
        tvTips.setText(tipText.toString());
    }

}
