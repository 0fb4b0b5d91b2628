/*
 * Handles the music label list for MyCourseWeeklyActivity, reached by casting the presenter's
 * activity field. On success it fills the label adapter, builds one WeekListFragment per label,
 * checks the label matching AppUtils.getMusicLabel() and sets up the ViewPager. On an error or an
 * empty list it falls back to a single fragment for label -1. Fragments are appended to
 * activity.fragments without clearing it first.
 */
package app.report;

import android.view.View;

import com.normerex.cat_practice.bean.WeekLabeBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.piano.adapter.FragmentAdapter;
import com.normerex.cat_practice.module.user.MyCourseWeeklyActivity;
import com.normerex.cat_practice.module.user.fragment.WeekListFragment;
import com.normerex.cat_practice.utils.AppUtils;

import java.util.Objects;

public class WeekLabelObserver extends ApiDisposableObserver {

    public final WeekReportPresenter presenter;

    public WeekLabelObserver(WeekReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        MyCourseWeeklyActivity activity = ((MyCourseWeeklyActivity)presenter.activity);
        // On failure only the placeholder fragment is added; no current item or page listener is
        // set.
        int label = -1;
        activity.fragments.add(WeekListFragment.newInstance(label,0,"",activity));
        activity.viewPager.setAdapter(new FragmentAdapter(activity.getSupportFragmentManager(), activity.fragments));
    }

    @Override
    public void onResult(Object o) {
        BaseResponse customResponse = (BaseResponse) o;
        WeekLabeBean result = (WeekLabeBean) customResponse.getResult();
        MyCourseWeeklyActivity activity = (MyCourseWeeklyActivity) presenter.activity;
        Objects.requireNonNull(activity);
        if (result != null && result.getMusicLabelList() != null && result.getMusicLabelList().size() > 0) {
            // 只有一个标签时显示标题，否则显示标签列表
            if (result.getMusicLabelList().size() > 1) {
                activity.rvLabel.setVisibility(View.VISIBLE);
                activity.titleTv.setVisibility(View.INVISIBLE);
            } else {
                activity.rvLabel.setVisibility(View.GONE);
                activity.titleTv.setVisibility(View.VISIBLE);
            }
            activity.labelAdapter.setNewData(result.getMusicLabelList());
            // Iterates labelAdapter.data, so it relies on the adapter's data holding the list just
            // set. Example: labels 3, 5 and 7 with current label 5 give three fragments, check
            // index 1 and set selectedIndex to 1.
            for (int i = 0; i < activity.labelAdapter.data.size(); i++) {
                activity.fragments.add(WeekListFragment.newInstance(activity.labelAdapter.data.get(i).getMusicLabel(),
                        activity.labelAdapter.data.get(i).getDays(),
                        activity.labelAdapter.data.get(i).getMusicLabelDesc(), activity));
                // When no label matches, selectedIndex keeps its previous value; if several match,
                // each is checked and the last one sets the index.
                if (activity.labelAdapter.data.get(i).getMusicLabel() == AppUtils.getMusicLabel()) {
                    activity.labelAdapter.data.get(i).setCheck(true);
                    activity.selectedIndex = i;
                }
            }
            activity.labelAdapter.onItemClickListener = new LabelClickListener(activity);
        } else {
            activity.fragments.add(WeekListFragment.newInstance(-1, 0, "", activity));
        }
        activity.viewPager.setAdapter(new FragmentAdapter(activity.getSupportFragmentManager(), activity.fragments));
        // Runs after setAdapter so the ViewPager has pages to select; the index lines up with the
        // label order because the fragments were added in the same loop.
        activity.viewPager.setCurrentItem(activity.selectedIndex);
        activity.viewPager.addOnPageChangeListener(new WeekPageChangeListener(activity));
    }
}
