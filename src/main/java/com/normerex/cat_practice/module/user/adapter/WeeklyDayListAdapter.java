/*
 * Binds one row per day in a week's inner list, showing date, minutes, seconds, music count and
 * highest score from a DayStatisticsListBean. A score of 59 shows "-", while 60 shows the bean's
 * formatted score string.
 */
package com.normerex.cat_practice.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.MyWeeklyBean;

import java.util.List;

/**
 * 周报每天列表
 */
public class WeeklyDayListAdapter extends CommonBaseAdapter {
    /**
     * Elements must be DayStatisticsListBean items, because convert casts each one to that type.
     */
    public WeeklyDayListAdapter(Context context, List<MyWeeklyBean.WeekListBean.DayStatisticsListBean> list) {
        super(context, list, false);
    }

    @Override
    public int getItemLayoutId() { return R.layout.item_week_list_day; }

    @Override
    public void convert(ViewHolder viewHolder, Object obj, int position) {
        MyWeeklyBean.WeekListBean.DayStatisticsListBean info  = (MyWeeklyBean.WeekListBean.DayStatisticsListBean) obj;

        TextView tvDay = (TextView) viewHolder.getView(R.id.tv_day);
        // An empty or null date hides the date view instead of leaving a blank gap. setText still
        // runs on the hidden view.
        tvDay.setVisibility(TextUtils.isEmpty(info.getCurDate()) ? View.GONE : View.VISIBLE);
        tvDay.setText(info.getCurDate());
        // Adding "" turns each number into a string, so setText gets text rather than an int.
        viewHolder.setText(R.id.tv_time, info.getMinutes() + "");
        viewHolder.setText(R.id.tv_sercet, info.getSeconds()+ "");
        viewHolder.setText(R.id.tv_completed, info.getMusicCount() + "");
        //低于60分不展示分数
        viewHolder.setText(R.id.tv_score,  info.getHighestScore() < 60 ? "-" : info.getHighestScoreStr()  );
    }


}
