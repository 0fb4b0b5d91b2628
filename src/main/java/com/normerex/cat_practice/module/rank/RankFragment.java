/*
 * Shows one leaderboard list for a given music id and season period, filled page by page by a
 * RankPresenter. onCreateView sets up the adapter with load-more enabled and requests page 1. The
 * adapter's load-more callback arrives in onChanged, which advances page and requests the next
 * page. showSeasonRanks replaces the list on page 1 and appends later pages, and a short or empty
 * page marks the last loaded row as footer. showMySeasonRank keeps the user's own entry for the
 * hosting RankingActivity's header.
 */
package com.normerex.cat_practice.module.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseFragment;
import com.normerex.cat_practice.bean.RankPeriodBean;
import com.normerex.cat_practice.bean.SeasonRankBean;

import app.ui.callback.BooleanCallback;

import java.util.ArrayList;
import java.util.List;

import app.rank.RankPresenter;
import app.rank.RankView;

public class RankFragment extends BaseFragment implements RankView, BooleanCallback {

    @BindView(R.id.rv)
    public RecyclerView rv;


    public RankPresenter presenter;

    public RankAdapter adapter;

    public int period;

    public long musicId;

    /**
     * 1-based number of the most recently requested page. It is incremented before each load-more
     * request, and RankingActivity.onRefreshed resets it to 1.
     */
    public int page = 1;

    /**
     * The user's own entry for this period, as last reported by the presenter. RankingActivity
     * reads it when switching tabs.
     */
    public SeasonRankBean selectedSeason;

    /**
     * The last list received, possibly null. onHiddenChanged uses it to recompute the empty state.
     */
    public List<SeasonRankBean> seasonList;

    /**
     * Both values go into the arguments Bundle so they survive fragment re-creation. onCreateView
     * reads them back.
     */
    public static RankFragment newInstance(long musicId, int period) {
        Bundle args = new Bundle();
        args.putInt("period", period);
        args.putLong("musicId", musicId);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131492967, null);
        ButterKnife.bind(this, v);
        presenter = new RankPresenter(this);
        adapter = new RankAdapter(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setLoadingView(2131493026);
        // Registers this fragment as the adapter's load-more callback, which is delivered through
        // onChanged.
        adapter.loadMoreListener = this;
        adapter.loadMoreEnabled = true;
        rv.setAdapter(adapter);
        if (null != getArguments()) {
            period = getArguments().getInt("period");
            musicId = getArguments().getLong("musicId");
            // The first page is requested only when arguments exist. Without them, period and
            // musicId stay 0 and nothing loads.
            presenter.loadSeasonRank(1, musicId, period);
        }
        return v;
    }

    @Override
    public void showSeasonRanks(List<SeasonRankBean> list) {
        seasonList = list;
        ((RankingActivity)requireActivity()).setEmptyVisible(null != list && list.size() > 0 || page != 1);
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // A page with fewer than 20 rows is treated as the last page; for example, 13 rows
            // mark the footer. The last row is flagged, then removed and re-added so the adapter
            // binds it again with footer styling.
            if (list.size() < 20) {
                adapter.refresh();
                SeasonRankBean seasonRankBean = adapter.data.get(adapter.data.size() - 1);
                seasonRankBean.setIsFooterView(true);
                adapter.removeItem(adapter.data.size() - 1);
                adapter.addItem(seasonRankBean);
            }
        } else {
            // An empty first page clears the list. An empty later page instead flags the row
            // already at the end as footer.
            if (page == 1) {
                adapter.setNewData(new ArrayList<>());
            } else {
                adapter.refresh();
                SeasonRankBean seasonRankBean = adapter.data.get(adapter.data.size() - 1);
                seasonRankBean.setIsFooterView(true);
                adapter.removeItem(adapter.data.size() - 1);
                adapter.addItem(seasonRankBean);
            }
        }
    }

    @Override
    public void showMySeasonRank(SeasonRankBean seasonRankBean) {
        RankingActivity rankingActivity = (RankingActivity)requireActivity();
        selectedSeason = seasonRankBean;
        rankingActivity.updateSeasonHeader(seasonRankBean);
    }

    @Override
    public void showRankPeriod(RankPeriodBean rankPeriodBean) {

    }

    @Override
    public void onRefreshed() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The empty layout belongs to the activity and is shared by both tabs, so its state is
        // recomputed from this fragment's data each time the fragment becomes visible.
        if (!hidden) {
            ((RankingActivity)requireActivity()).setEmptyVisible(null != seasonList && seasonList.size() > 0 || page != 1);
        }
    }

    @Override
    public void onChanged(boolean value) {
        // Pre-increment makes page equal the page being requested; after page 1, page 2 is
        // requested. The boolean argument is ignored.
        presenter.loadSeasonRank(++page, musicId, period);
    }

}
