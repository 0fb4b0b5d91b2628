/*
 * Restyles the title bar of the hosting MyCourseWeeklyActivity as the weekly list scrolls. On each
 * scroll it finds the view at adapter position 0. Once that view's top has moved more than the
 * v_default dimension, the title background shows with dark text and a black back icon. Otherwise
 * the background hides and the text and icon turn white. The fragment's titleListener must be that
 * activity or null.
 */
package com.normerex.cat_practice.module.user.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.module.user.MyCourseWeeklyActivity;

import logging.Logger;

/**
 * 周数据列表 滑动标题变化监听
 */
public class WeekScrollListener extends RecyclerView.OnScrollListener {
    public final WeekListFragment fragment;
    public final LinearLayoutManager layoutManager;

    public WeekScrollListener(WeekListFragment fragment,
                              LinearLayoutManager linearLayoutManager) {
        this.fragment = fragment;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Nothing extra happens on a state change; all styling is done in onScrolled.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int position = 0;
        // If position 0 is no longer laid out this returns null and the title keeps its last
        // style. Example: with v_default at 100px and top at -150, |top| is 150, which is above
        // 100, so the dark style is used.
        View firstVisibleView = layoutManager.findViewByPosition(position);
        if (firstVisibleView != null) {
            int top = firstVisibleView.getTop();
            Logger.log("devuser", "dy = " + top, "D");

            WeekListFragment.OnTitleStyleListener listener = fragment.titleListener;
            //如果item完全脱离屏幕,修改标题颜色
            boolean isScroll = Math.abs(top) > fragment.getResources().getDimensionPixelSize(R.dimen.v_default)
                    && fragment.titleListener != null;

            // A null listener casts to null and returns here; a listener of any other type would
            // throw ClassCastException.
            MyCourseWeeklyActivity activity = (MyCourseWeeklyActivity) listener;
            if (activity == null) {
                return;
            }
            if (isScroll) {
                activity.bgTitle.setVisibility(View.VISIBLE);
                activity.titleTv.setTextColor(Color.parseColor("#4A4A4A"));
                activity.ivBack.setImageResource(R.mipmap.icon_back_black);
            } else {
                activity.bgTitle.setVisibility(View.GONE);
                activity.titleTv.setTextColor(Color.parseColor("#ffffff"));
                activity.ivBack.setImageResource(R.mipmap.icon_back_white);
            }
        }
    }

}
