/*
 * Loads pages of weekly practice reports and fills a WeekListFragment's adapter with them. An
 * instance is built around either a view or an activity, and only the field passed to the
 * constructor is set. loadWeekReport casts view to WeekListFragment, so it needs the view
 * constructor with that fragment. Page 1 replaces the adapter data with the current week's days
 * followed by earlier weeks, later pages append, and the empty view is toggled after each
 * response.
 */
package app.report;

import android.view.View;

import com.normerex.cat_practice.bean.MyWeeklyBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.user.fragment.WeekListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WeekReportPresenter {

    /**
     * Left null by the ModelUnzipHelper constructor; WeekLabelObserver reads it and casts it to
     * MyCourseWeeklyActivity.
     */
    public MyCourseWeeklyView activity;
    public ModelUnzipHelper view;

    public WeekReportPresenter(ModelUnzipHelper view) {
        this.view = view;
    }

    public WeekReportPresenter(MyCourseWeeklyView activity) {
        this.activity = activity;
    }

    /**
     * The page argument is sent to the server, but the choice between replacing and appending
     * depends on the fragment's own page field, so the caller must keep the two in step.
     */
    public void loadWeekReport(int page, int musicLabel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", 10);
        map.put("musicLabel", musicLabel);
        RetrofitClient.getApiService()
                .getWeekReportList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object o) {
                        BaseResponse customResponse = (BaseResponse) o;
                        MyWeeklyBean result = (MyWeeklyBean) customResponse.getResult();
                        WeekListFragment fragment = (WeekListFragment) view;
                        if (result != null) {
                            if (fragment.page == 1) {
                                // 第一页时把本周每天的数据拼成一条本周记录放在最前
                                ArrayList<MyWeeklyBean.WeekListBean> list = new ArrayList<>();
                                if (result.getCurWeekDayList() != null && result.getCurWeekDayList().size() > 0) {
                                    // Each day becomes its own WeekListBean with cur set, its date
                                    // as weekStart and a one-entry statistics list copied from the
                                    // day's fields. Example: three days and four past weeks give
                                    // seven rows, the first three marked current.
                                    for (int i = 0; i < result.getCurWeekDayList().size(); i++) {
                                        // List elements are cast to CurWeekDayListBean; any other
                                        // element type would throw ClassCastException.
                                        MyWeeklyBean.CurWeekDayListBean day =
                                                (MyWeeklyBean.CurWeekDayListBean) result.getCurWeekDayList().get(i);
                                        MyWeeklyBean.WeekListBean week = new MyWeeklyBean.WeekListBean();
                                        week.setWeekStart(day.getCurDate());
                                        week.setWeekId(day.getWeekId());
                                        week.setCur(true);
                                        MyWeeklyBean.WeekListBean.DayStatisticsListBean statistics =
                                                new MyWeeklyBean.WeekListBean.DayStatisticsListBean();
                                        statistics.setHighestScoreStr(day.getHighestScoreStr());
                                        statistics.setCurDateStamp(day.getCurDateStamp());
                                        statistics.setHighestScore(day.getHighestScore());
                                        statistics.setMinutes(day.getMinutes());
                                        statistics.setSeconds(day.getSeconds());
                                        statistics.setWeekId(day.getWeekId());
                                        statistics.setMusicCount(day.getMusicCount());
                                        ArrayList<MyWeeklyBean.WeekListBean.DayStatisticsListBean> statisticsList =
                                                new ArrayList<>();
                                        statisticsList.add(statistics);
                                        week.setDayStatisticsList(statisticsList);
                                        list.add(week);
                                    }
                                }
                                if (result.getWeekList() != null && result.getWeekList().size() > 0) {
                                    list.addAll(result.getWeekList());
                                }
                                // setNewData replaces what the adapter held, so reloading page 1
                                // resets the list.
                                fragment.adapter.setNewData(list);
                            } else {
                                // Later pages append only the past weeks; current-week days are
                                // added on page 1 alone.
                                fragment.adapter.addData(result.getWeekList());
                            }
                        } else {
                            // A null result adds no data; the adapter is only refreshed.
                            fragment.adapter.refresh();
                        }
                        // Runs for every successful response, including a null result, so the
                        // empty view follows the adapter's data size after the update.
                        fragment.emptyView.setVisibility(fragment.adapter.data.size() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base error handling, the adapter and empty view are left
                        // unchanged; a null view makes this throw NullPointerException.
                        Objects.requireNonNull(view);
                    }
                });
    }
}
