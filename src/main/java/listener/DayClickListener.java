package listener;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.MyWeeklyBean;
import com.normerex.cat_practice.module.user.adapter.WeeklyListAdapter;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;

import app.ui.callback.ViewHolderUpdater;

/**
 * A day of the weekly report was tapped: that day's practice report opens. The day goes by its
 * time stamp, which every day carries (the days of the current week have no date text).
 */
public final class DayClickListener implements ViewHolderUpdater {
    public final WeeklyListAdapter adapter;

    public DayClickListener(WeeklyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bind(ViewHolder viewHolder, Object obj, int position) {
        MyWeeklyBean.WeekListBean.DayStatisticsListBean day = (MyWeeklyBean.WeekListBean.DayStatisticsListBean) obj;
        WebViewActivity.openUrl(viewHolder.itemView.getContext(), WebViewRoute.DAILY.url,
                new String[]{"dateStamp", String.valueOf(day.getCurDateStamp())},
                new String[]{"musicLabel", String.valueOf(adapter.musicLabel)});
    }
}
