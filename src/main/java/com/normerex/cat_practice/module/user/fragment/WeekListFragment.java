/*
 * Shows a paged list of weekly report rows for one music label, with a header holding the days
 * count. On view creation it builds a WeekReportPresenter bound to itself and requests page 1,
 * unless the label is -1. After that it asks for the next page each time the adapter signals
 * load-more through onChanged. A WeekScrollListener on the list uses titleListener to restyle the
 * host screen's title while scrolling.
 */
package com.normerex.cat_practice.module.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseFragment;
import com.normerex.cat_practice.module.user.adapter.WeeklyListAdapter;

import app.report.WeekReportPresenter;
import app.report.ModelUnzipHelper;

import app.ui.callback.BooleanCallback;

/**
 * 周报
 */

public class WeekListFragment extends BaseFragment implements ModelUnzipHelper , BooleanCallback {
    public WeeklyListAdapter adapter;
    public OnTitleStyleListener titleListener;
    public RecyclerView recyclerView;
    public WeekReportPresenter presenter;
    /**
     * Starts at 1 and only grows; onChanged increments it before each request, so the first
     * load-more asks for page 2.
     */
    public int page = 1;//初始化page，用于加载时页面使用
    public LinearLayout emptyView;

    /**
     * -1 means no label: no request is made and the empty view is shown instead.
     */
    public int musicLabel;//标签
    public int days;

    public WeekListFragment() {
    }

    /**
     * Label, description and day count go into the argument Bundle. The title listener is only
     * kept as a field on the returned instance.
     */
    public static WeekListFragment newInstance(int musicLabel, int days, String musicLabelDesc, OnTitleStyleListener listener) {
        WeekListFragment fragment = new WeekListFragment();
        Bundle args = new Bundle();
        args.putString("musicLabelDesc", musicLabelDesc);
        args.putInt("musicLabel", musicLabel);
        args.putInt("days", days);
        fragment.setArguments(args);
        fragment.titleListener = listener;
        return fragment;
    }

    @Override
    public void onChanged(boolean isClick) {
        // Runs as the adapter's loadMoreListener and requests the next page with the same label.
        page++;
        presenter.loadWeekReport(page, musicLabel);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_week_list, viewGroup, false);

        // The presenter receives this fragment, which implements ModelUnzipHelper.
        presenter = new WeekReportPresenter(this);

        //周列表
        musicLabel = getArguments().getInt("musicLabel");
        getArguments().getString("musicLabelDesc");
        days = getArguments().getInt("days");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);


        // The scroll listener shares this layout manager so it can find the view at adapter
        // position 0.
        recyclerView.addOnScrollListener(new WeekScrollListener(this, linearLayoutManager));


        adapter = new WeeklyListAdapter(getActivity(), musicLabel);
        // 设置加载更多动画
        adapter.setLoadingView(R.layout.load_more_layout);
        adapter.loadMoreListener = this; // 设置加载更多监听器
        recyclerView.setAdapter(adapter);

//顶部的课程记录

        View header = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_week_list_header,
                null);

        // The header's tv_day view shows the days argument as text.
        TextView tvCount = header.findViewById(R.id.tv_day);

        tvCount.setText(days + "");

        //add headerView
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The header is inflated with no parent, so it is given match-parent width and
        // wrap-content height before being added.
        header.setLayoutParams(layoutParam);
        adapter.addHeaderView(header);

        if (musicLabel != -1) {
            presenter.loadWeekReport(page, musicLabel);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * 滑动标题变化监听
     */
    public interface OnTitleStyleListener {

    }


}
