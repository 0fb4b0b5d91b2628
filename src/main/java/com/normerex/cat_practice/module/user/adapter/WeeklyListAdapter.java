/*
 * Binds one row per week: a title area with the week range, minutes, music count and highest
 * score, plus a nested RecyclerView of that week's days fed by a new WeeklyDayListAdapter. The
 * current week always shows its day list. Other weeks show it only when their open flag is set,
 * and the arrow and background follow that same flag. Each bind also registers a WeekClickListener
 * holding the week's bean for the title area.
 */
package com.normerex.cat_practice.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.MyWeeklyBean;

import listener.DayClickListener;
import listener.WeekClickListener;

/**
 * 周报列表
 */
public class WeeklyListAdapter  extends CommonBaseAdapter {

    /**
     * Replaced on every convert call, so it holds the day adapter of the most recently bound week
     * row.
     */
    public WeeklyDayListAdapter dayAdapter;

    public WeeklyListAdapter(Context context, int musicLabel) {
        super(context, null, true);
        this.musicLabel = musicLabel;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_week_list;
    }

    /**
     * Set from the constructor; convert does not read it.
     */
    public int musicLabel;

    @Override
    public void convert(ViewHolder viewHolder, Object obj, int position) {
        MyWeeklyBean.WeekListBean info = (MyWeeklyBean.WeekListBean) obj;

        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recyclerViewDay);
        View viewTop = viewHolder.getView(R.id.viewTop);
        View viewBg = viewHolder.getView(R.id.view_bg);
        View viewbottom = viewHolder.getView(R.id.viewbottom);
        ImageView top_icon = (ImageView) viewHolder.getView(R.id.top_icon);
        ImageView im_down = (ImageView) viewHolder.getView(R.id.im_down);

        // The top spacer is hidden on the first row and the bottom spacer on the last row, judged
        // against the size of the inherited data list.
        viewTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        viewbottom.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // A new day adapter is built on every bind, so a recycled row never keeps the previous
        // week's days.
        dayAdapter = new WeeklyDayListAdapter(context, info.getDayStatisticsList());
        recyclerView.setAdapter(dayAdapter);

        // Item clicks in the day list go to a DayClickListener that holds this week adapter.
        dayAdapter.onItemClickListener = new DayClickListener(this);

        // Weeks other than the current one show the arrow and head strip, with the day list
        // depending on the open flag. The current week hides both and always lists its days.
        if (!info.isCur()) {
            top_icon.setVisibility(View.VISIBLE);
            viewHolder.setVisibility(R.id.view_head_top, View.VISIBLE);
            recyclerView.setVisibility(info.isOpenInner() ? View.VISIBLE : View.GONE);
        } else {
            top_icon.setVisibility(View.GONE);
            viewHolder.setVisibility(R.id.view_head_top, View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        //箭头
        if (info.isOpenInner()) {
            // Open rows get the up arrow and a top-rounded grey background above the expanded
            // days. Closed rows get the down arrow and a white background.
            top_icon.setImageResource(R.mipmap.icon_weekly_up);
            viewBg.setBackgroundResource(R.drawable.round_top_f3f3f3);
        } else {
            top_icon.setImageResource(R.mipmap.icon_weekly_down);
            viewBg.setBackgroundResource(R.drawable.round_white_left_right);
        }



        // With a week end the label reads "start ~ end"; an empty or null end shows the start
        // alone.
        if (!TextUtils.isEmpty(info.getWeekEnd())) {
            viewHolder.setText(R.id.tvStartEndTime, info.getWeekStart() + " ~ " + info.getWeekEnd());
        } else {
            viewHolder.setText(R.id.tvStartEndTime, info.getWeekStart());
        }

        // Only minutes get the 分钟 unit suffix; music count and highest score go to setText as
        // returned.
        viewHolder.setText(R.id.tv_week_time, info.getMinutes() + "分钟");
        viewHolder.setText(R.id.tv_week_completed, info.getMusicCount());
        viewHolder.setText(R.id.tv_week_score, info.getHighestScore());

        //点击
        WeekClickListener myListener = new WeekClickListener(this,
                info);
        // The title id and its listener are appended to the inherited lists on every bind, so
        // their entries stay paired by index.
        childClickViewIds.add(R.id.rl_title);
        childClickListeners.add(myListener);

    }


}
