/*
 * Shows music search results as a single-selection list and pages through them. The host activity
 * must implement OnMusicSelectListener, since onAttach casts it, and is told which track is
 * selected or that the search found nothing. Load-more calls onChanged, which asks SearchPresenter
 * for the next page (type 1), and results come back through showMusic. The first page replaces the
 * list and settles the selection, while later pages are appended. RxBus subscriptions for
 * MusicBean and TraceIdBean events are handled on the main thread and disposed at ON_DESTROY.
 */
package com.normerex.cat_practice.module.search.fragment;

import search.SearchHost;
import search.SearchPresenter;
import search.SearchResultView;
import search.SearchViewUpdater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.BooleanCallback;
import app.search.listener.SearchMusicListener;
import bus.RxBus;
import bus.RxSubscriptions;
import app.util2.AnalyticsUtils;
import app.util2.KeyboardListener;
import app.util2.AppUtils;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseFragment;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.TraceIdBean;
import com.normerex.cat_practice.module.music.MusicAdapter;
import com.normerex.cat_practice.module.search.SearchActivity;
import com.normerex.cat_practice.widget.NoDataView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicFragment extends BaseFragment implements SearchResultView, BooleanCallback {

    public RecyclerView recyclerView;
    public SearchPresenter presenter;
    /**
     * The host activity, set in onAttach.
     */
    public OnMusicSelectListener selectListener;
    public MusicAdapter musicAdapter;
    public int pageNumber = 1;
    public String musicKeyword;
    /**
     * Read by hasResults and used to carry an existing selection over to a new first page.
     */
    public List<MusicBean> musicList ;
    public static final int defaultIndex = 0;
    public SearchHost host;
    public Disposable subscription;
    public Disposable traceIdSubscription;
    public String traceId = "";
    public final StringBuilder musicIds = new StringBuilder();
    public final StringBuilder musicNames = new StringBuilder();
    public String searchText = "";
    public String lastSearchText = "";
    public boolean firstLoad = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement OnMusicSelectListener.
        selectListener = (OnMusicSelectListener) getActivity();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_list, container, false);
        recyclerView = view.findViewById(R.id.rv_list);
        presenter = new SearchPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        musicAdapter = new MusicAdapter(getActivity(), 105);
        musicAdapter.setLoadingView(R.layout.layout_load_more);
        musicAdapter.setLoadEndView(R.layout.layout_end);
        musicAdapter.loadMoreEnabled = true;
        // Makes the adapter call onChanged when it needs the next page.
        musicAdapter.loadMoreListener = this;
        recyclerView.setAdapter(musicAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard when dragging starts. host must be a SearchActivity, or
                // the cast fails.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (host != null) {
                        SearchActivity activity = (SearchActivity) host;
                        KeyboardListener.hideKeyboard(activity, activity.etSearch);
                    }
                }
            }
        });
        musicAdapter.onItemClickListener = new SearchMusicListener(this, defaultIndex);
        // Shows whatever musicList held before the view existed. A null list takes the empty
        // branch of showMusic.
        showMusic(musicList);

        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        // AutoDispose ends both subscriptions at this fragment's ON_DESTROY, and onDestroy also
        // removes them from RxSubscriptions.
        subscription = RxBus.getInstance().subject.ofType(MusicBean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event)))
                        .subscribe(new SearchMusicListener(this, 1));

        traceIdSubscription = RxBus.getInstance().subject.ofType(TraceIdBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event)))
                .subscribe(new SearchMusicListener(this, 2));
        RxSubscriptions.add(traceIdSubscription);
        RxSubscriptions.add(subscription);
        return view;
    }

    @Override
    public void showMusic(List<MusicBean> searchList) {
        // Sent on first load or when the search text changed. The ids and names are rebuilt only
        // afterwards, so the event reports the previous non-empty page.
        if (firstLoad || !TextUtils.equals(searchText, lastSearchText)) {
            firstLoad = false;
            AnalyticsUtils.trackEvent("$AppViewScreen",
                    new String[]{"$title", "搜索结果页"},
                    new String[]{"result_type", "曲目"},
                    new String[]{"is_empty", hasResults()},
                    new String[]{"music_score_id",
                            hasResults().equals("1") ? musicIds.toString() : ""},
                    new String[]{"music_score_name",
                            hasResults().equals("1") ? AppUtils.fromHtml(musicNames.toString()) : ""},
                    new String[]{"trace_id", traceId},
                    new Object[]{"page_id", pageNumber});
        }
        lastSearchText = searchText;
        if (searchList != null && searchList.size() > 0) {
            try {
                if (musicIds.length() > 0)
                    musicIds.delete(0, musicIds.length());
                if (musicNames.length() > 0)
                    musicNames.delete(0, musicNames.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Records at most the first 10 tracks, each followed by ';'.
            int max = Math.min(searchList.size(), 10);
            for (int i = 0; i < max; i++) {
                musicIds.append(searchList.get(i).getId()).append(";");
                musicNames.append(searchList.get(i).getMusicName()).append(";");
            }
            // On the first page, the selection is taken from musicList, not from the new results.
            // The first selected item found there is reported. If none is selected, the first new
            // result is marked selected and reported instead. The listener is notified before the
            // adapter data is replaced.
            if (pageNumber == defaultIndex + 1) {
                MusicBean selectMusic = null;
                if (musicAdapter != null && musicList != null) {
                    for (int i = 0; i < musicList.size(); i++) {
                        MusicBean item = musicList.get(i);
                        if (item.isSelect()) {
                            selectMusic = item;
                            break;
                        }
                    }
                }
                if (selectMusic == null) {
                    selectMusic = searchList.get(0);
                    selectMusic.setSelect(true);
                }
                if (selectListener != null)
                    selectListener.onMusicSelected(selectMusic);
                musicAdapter.setNewData(searchList);
            } else {
                // Later pages are appended, and the selection is left alone.
                musicAdapter.addData(searchList);
            }

            // A page of fewer than 20 tracks calls refresh(), as an empty later page does.
            if (searchList.size() < 20) {
                musicAdapter.refresh();
            }
        } else {
            // An empty first page clears the list, shows a NoDataView with reloadView removed, and
            // calls onEmptyResult on selectListener with no null check.
            if (pageNumber == defaultIndex + 1) {
                musicAdapter.setNewData(new ArrayList<>());
                NoDataView noDataView = new NoDataView(getActivity());
                noDataView.setText("暂无搜索内容");
                musicAdapter.emptyView = noDataView;
                musicAdapter.reloadView = null;
                musicAdapter.notifyDataSetChanged();
                selectListener.onEmptyResult();
            } else {
                musicAdapter.refresh();
            }
        }
    }

    /**
     * Returns without doing anything if the adapter or its data is missing or empty. Otherwise
     * index must be within the data size, or get throws IndexOutOfBoundsException.
     */
    public void clearSelection(int index) {
        if (musicAdapter == null || musicAdapter.data == null || musicAdapter.data.isEmpty())
            return;
        musicAdapter.data.get(index).setSelect(false);
        musicAdapter.notifyItemChanged(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxSubscriptions.remove(subscription);
        RxSubscriptions.remove(traceIdSubscription);
        if (presenter != null) {
            presenter = null;
        }
    }

    @Override
    public void showHotSearch(List searchList) {
        SearchViewUpdater.showHotSearch(this, searchList);
    }

    @Override
    public void showHistory(List searchList) {
        SearchViewUpdater.showHistory(this, searchList);
    }

    @Override
    public void showBooks(List introList, List novelList) {
        SearchViewUpdater.showBooks(this, introList, novelList);
    }

    @Override
    public void showPage(int pageNumber) {
        SearchViewUpdater.showPage(this, pageNumber);
    }

    /**
     * Load-more callback. isChange is ignored. It requests search type 1 for the next page and
     * sets firstLoad so that page sends its analytics event.
     */
    @Override
    public void onChanged(boolean isChange) {
        firstLoad = true;
        pageNumber += 1;
        presenter.search(musicKeyword, 1, pageNumber);
    }

    /**
     * Returns "1" or "0" for the analytics is_empty field, based on musicList.
     */
    public final String hasResults() {
        return musicList != null && musicList.size() > 0 ? "1" : "0";
    }
    /**
     * Scrolls the result list to the track at index.
     */
    public void scrollToIndex(int index) {
        // Does nothing before onCreateView has set recyclerView.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(index);
        }
    }

    /**
     * Implemented by the host activity. It receives the track chosen on a first page and a call
     * when the first page comes back empty.
     */
    public interface OnMusicSelectListener {
        void onMusicSelected(MusicBean musicBean);

        void onPositionChanged(int index);

        void onEmptyResult();
    }
}
