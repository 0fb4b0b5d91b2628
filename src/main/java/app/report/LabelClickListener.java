/*
 * Set by WeekLabelObserver as the label adapter's item click listener. For a position, it marks
 * that label through MyCourseWeeklyActivity.selectLabel and pages the ViewPager to the same index.
 * This works because WeekLabelObserver adds one fragment per label, in label order.
 */
package app.report;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.module.user.MyCourseWeeklyActivity;

import app.ui.callback.ViewHolderUpdater;

public class LabelClickListener implements ViewHolderUpdater {

    public final MyCourseWeeklyActivity activity;

    public LabelClickListener(MyCourseWeeklyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(ViewHolder holder, Object musicLabelListBean, int position) {
        MyCourseWeeklyActivity.selectLabel(activity, position);
        activity.viewPager.setCurrentItem(position);
    }
}
