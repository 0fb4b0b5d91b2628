/*
 * Tracks the weekly report pager's selected page and moves the label bar to that page.
 */
package app.report;

import androidx.viewpager.widget.ViewPager;

import com.normerex.cat_practice.module.user.MyCourseWeeklyActivity;

/**
 * Keeps the weekly report's label bar on the page that is shown.
 */
public final class WeekPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MyCourseWeeklyActivity activity;

    public WeekPageChangeListener(MyCourseWeeklyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored for every page, including pages that have no label.
        activity.selectedIndex = position;
        // Labels are selected only for positions that have a label, so a pager with more pages
        // than labels does not run past the label list.
        if (position < activity.labelAdapter.data.size()) {
            MyCourseWeeklyActivity.selectLabel(activity, position);
        }
    }
}
