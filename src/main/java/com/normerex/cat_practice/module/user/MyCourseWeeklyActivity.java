/*
 * Shows a horizontal label list above a pager that is set not to scroll. initViews builds the
 * WeekReportPresenter, attaches a WeeklyLabeAdapter with no data and requests the week label list,
 * whose result goes to a WeekLabelObserver that wraps that presenter. selectLabel moves the
 * checked mark within the adapter's data and redraws the list.
 */
package com.normerex.cat_practice.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseFragment;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.user.adapter.WeeklyLabeAdapter;
import com.normerex.cat_practice.module.user.fragment.WeekListFragment;
import com.normerex.cat_practice.widget.NotSlideViewPager;

import app.report.MyCourseWeeklyView;
import app.report.WeekLabelObserver;
import app.report.WeekReportPresenter;

import app.util2.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyCourseWeeklyActivity extends BaseVActivity implements MyCourseWeeklyView, WeekListFragment.OnTitleStyleListener {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    public List<BaseFragment> fragments = new ArrayList<>();
    public WeekReportPresenter presenter;
    public int selectedIndex = 0;
    public WeeklyLabeAdapter labelAdapter;

    @BindView(R.id.rv_label)
    public RecyclerView rvLabel;
    @BindView(R.id.viewPager)
    public NotSlideViewPager viewPager;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.bg_title)
    public View bgTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course_weekly;
    }

    @Override
    public void initStatusBar() {
        // The status bar is made translucent and transparent with dark icons, so the layout draws
        // underneath it.
        StatusBarHelper.translucentStatusBar(this);
        StatusBarHelper.setStatusBarColor(this, this.getResources().getColor(android.R.color.transparent));
        StatusBarHelper.setStatusBarDarkText(this);
    }

    @Override
    public void initViews() {
        this.presenter = new WeekReportPresenter(this);
        rvLabel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with null data; the labels arrive later from the request below.
        labelAdapter = new WeeklyLabeAdapter(this,null);
        rvLabel.setAdapter(labelAdapter);
        WeekReportPresenter presenter = this.presenter;
        // Fails fast if the presenter is missing, since the observer needs it.
        Objects.requireNonNull(presenter);
        RetrofitClient.getApiService().getWeekLabelList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WeekLabelObserver(presenter));
        viewPager.setNoScroll(true);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    // Marks only the label at the given position as checked.
    public static void selectLabel(MyCourseWeeklyActivity activity, int position) {
        // Clearing every item first keeps at most one checked; position must be a valid index into
        // data, or get throws IndexOutOfBoundsException, for example position 3 with 3 labels.
        for (int i = 0; i < activity.labelAdapter.data.size(); i++) {
            activity.labelAdapter.data.get(i).setCheck(false);
        }
        activity.labelAdapter.data.get(position).setCheck(true);
        // A full refresh, since both the old and the new checked items change.
        activity.labelAdapter.notifyDataSetChanged();
    }
}
