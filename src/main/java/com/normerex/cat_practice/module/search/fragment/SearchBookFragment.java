/*
 * Shows book search results in a grid and pages through them. When the adapter asks for more
 * items, onChanged requests the next page from SearchPresenter (type 2), and the presenter calls
 * back into showBooks with the matched books and a list of related books. The first page resets
 * both lists; later pages add to them, and the grid is rebuilt from both each time. Two RxBus
 * subscriptions (BookBean and TraceIdBean events) run on the main thread and are disposed at
 * ON_DESTROY. The other SearchResultView and HomeView callbacks are handed to shared helper
 * classes.
 */
package com.normerex.cat_practice.module.search.fragment;

import search.SearchHost;
import search.SearchPresenter;
import search.SearchResultView;
import search.SearchViewUpdater;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.BooleanCallback;
import app.search.listener.SearchBookListener;
import app.presenter.BookListPresenter;
import app.presenter.HomeView;
import app.presenter.HomeViewHelper;
import bus.RxBus;
import bus.RxSubscriptions;
import app.util2.AnalyticsUtils;
import app.util2.KeyboardListener;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseFragment;
import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.RecentBookBean;
import com.normerex.cat_practice.bean.TraceIdBean;
import com.normerex.cat_practice.module.book.BookAdapter;
import com.normerex.cat_practice.module.search.SearchActivity;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.widget.NoDataView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchBookFragment extends BaseFragment implements SearchResultView, BooleanCallback, HomeView {
    /**
     * Starts at 1, which equals defaultIndex + 1 and marks a fresh search, so showBooks clears the
     * accumulated lists.
     */
    public int pageNumber = 1;
    public BookAdapter bookAdapter;
    public RecyclerView recyclerView;
    public String keyword;
    public SearchPresenter searchPresenter;
    public BookListPresenter adapterListener;
    public List<BookBean> recentBookList;
    /**
     * hasResults reads this field, not the lists passed to showBooks.
     */
    public List<BookBean> bookList;
    public final static int defaultIndex = 0;
    public View emptyView;
    public TextView emptyText;
    public SearchHost host;
    public Disposable subscription;
    public Disposable traceIdSubscription;
    /**
     * Rebuilt on every showBooks call: the accumulated search results first, then the accumulated
     * related books.
     */
    public List<BookBean> allBooks = new ArrayList<>();
    public List<BookBean> searchResultBooks = new ArrayList<>();
    public List<BookBean> extraBooks = new ArrayList<>();
    public String traceId = "";
    /**
     * Holds up to 10 ids from the most recent non-empty result page, each followed by ';'.
     * bookNames is built the same way from book names.
     */
    public final StringBuilder bookIds = new StringBuilder();
    public final StringBuilder bookNames = new StringBuilder();
    public String searchText = "";
    public String lastSearchText = "";
    /**
     * Set back to true by onChanged, so each page load sends the analytics event once.
     */
    public boolean firstLoad = true;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_list, container, false);
        recyclerView = view.findViewById(R.id.rv_list);
        emptyView = inflater.inflate(R.layout.layout_search_null, null, false);
        emptyText = emptyView.findViewById(R.id.tv_search);
        searchPresenter = new SearchPresenter(this);
        adapterListener = new BookListPresenter(this);
        int screenWidth = AppUtils.getScreenWidth(getActivity());
        // Column count uses integer division. For example, a 1080 px screen, a 40 px margin and
        // 200 px books give (1080 - 40) / 200 = 5 columns. A result of 0 makes GridLayoutManager
        // throw IllegalArgumentException, because its span count must be at least 1.
        int col = (screenWidth - getResources().getDimensionPixelSize(R.dimen.margin_20)) /
                getResources().getDimensionPixelSize(R.dimen.app_book_width);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), col, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        bookAdapter = new BookAdapter(getActivity(), 108, adapterListener);
        bookAdapter.setLoadingView(R.layout.layout_load_more);
        bookAdapter.setLoadEndView(R.layout.layout_end);
        // With load-more enabled, the adapter calls onChanged to fetch the next page.
        bookAdapter.loadMoreListener = this;
        bookAdapter.loadMoreEnabled = true;
        recyclerView.setAdapter(bookAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard once the user starts dragging the list. host must really
                // be a SearchActivity, or this cast throws.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (host != null) {
                        SearchActivity activity = (SearchActivity) host;
                        KeyboardListener.hideKeyboard(activity, activity.etSearch);
                    }
                }
            }
        });
        bookAdapter.onItemClickListener = new SearchBookListener(this, defaultIndex);
        // Shows whatever bookList and recentBookList held before the view was created. Both may be
        // null, and showBooks handles that.
        showBooks(bookList, recentBookList);

        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        // Listens for BookBean events and handles them on the main thread. AutoDispose ends the
        // subscription at ON_DESTROY of this fragment's lifecycle, and onDestroy also removes it
        // from RxSubscriptions.
        subscription = RxBus.getInstance().subject.ofType(BookBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event)))
                .subscribe(new SearchBookListener(this, 1));

        traceIdSubscription = RxBus.getInstance().subject.ofType(TraceIdBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event)))
                .subscribe(new SearchBookListener(this, 2));

        RxSubscriptions.add(traceIdSubscription);
        RxSubscriptions.add(subscription);
        return view;
    }

    @Override
    public void showBooks(List<BookBean> introList, List<BookBean> novelList) {
        // Empties the adapter first, so nothing stale shows while the lists are rebuilt.
        bookAdapter.setNewData(new ArrayList<>());
        // Page 1 means a new search, so results gathered for the previous keyword are dropped.
        if (pageNumber == defaultIndex + 1) {
            searchResultBooks.clear();
            extraBooks.clear();
        }
        if (novelList != null && novelList.size() > 0)
            extraBooks.addAll(novelList);
        // The event fires on first load or when the search text changed since the last call. It is
        // sent before bookIds and bookNames are rebuilt below, so it carries the ids and names
        // from the previous non-empty page.
        if (firstLoad || !TextUtils.equals(searchText, lastSearchText)) {
            firstLoad = false;
            AnalyticsUtils.trackEvent("$AppViewScreen",
                    new String[]{"$title", "搜索结果页"},
                    new String[]{"result_type", "教材"},
                    new String[]{"is_empty", hasResults()},
                    new String[]{"teaching_book_id", hasResults().equals("1") ? bookIds.toString() : ""},
                    new String[]{"teaching_book_name",
                            hasResults().equals("1") ? app.util2.AppUtils.fromHtml(bookNames.toString()) : ""},
                    new String[]{"trace_id", traceId},
                    new Object[]{"page_id", pageNumber});
        }
        // Recorded after the check, so a repeated call with the same text sends no further event
        // unless onChanged has set firstLoad again.
        lastSearchText = searchText;
        if (introList != null && introList.size() > 0) {
            try {
                if (bookIds.length() > 0)
                    bookIds.delete(0, bookIds.length());
                if (bookNames.length() > 0)
                    bookNames.delete(0, bookNames.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first 10 books are recorded. For example, 25 results record ids 0 to 9.
            int max = Math.min(introList.size(), 10);
            for (int i = 0; i < max; i++) {
                bookIds.append(introList.get(i).getId()).append(";");
                bookNames.append(introList.get(i).getBookName()).append(";");
            }
            bookAdapter.reset();
            searchResultBooks.addAll(introList);
            // A page of fewer than 20 books calls refresh(), the same call an empty page makes
            // below.
            if (introList.size() < 20) {
                bookAdapter.refresh();
            }
        }

        allBooks.clear();
        allBooks.addAll(searchResultBooks);
        allBooks.addAll(extraBooks);
        // The adapter gets MaterialBean items converted from the combined list, which is why
        // setFavorite casts its items to MaterialBean.
        bookAdapter.setNewData(AppUtils.bookToMaterials(allBooks));

        // No matching books on this page. On the first page this either shows only the related
        // books under a header or shows a "no content" view. On later pages it only refreshes.
        if (introList == null || introList.size() == 0) {
            if (pageNumber == defaultIndex + 1) {
                //显示相关书籍
                if (novelList != null && novelList.size() > 0) {
                    emptyText.setText(keyword);
                    // Checking the header count keeps the keyword header from being added twice
                    // across repeated calls.
                    if (bookAdapter.headerViews.size() == 0) {
                        bookAdapter.addHeaderView(emptyView);
                    }
                } else {
                    // No matches and no related books: the list is cleared and the adapter's empty
                    // view becomes a NoDataView with reloadView removed.
                    bookAdapter.reset();
                    bookAdapter.setNewData(new ArrayList<>());
                    NoDataView noDataView = new NoDataView(getActivity());
                    noDataView.setText("暂无搜索内容");
                    bookAdapter.emptyView = noDataView;
                    bookAdapter.reloadView = null;
                    bookAdapter.notifyDataSetChanged();
                }
            }
            bookAdapter.refresh();
        }
    }

    @Override
    public void showBooks(List list) {
        HomeViewHelper.showBooks(this, list);
    }

    /**
     * @Description 修改教材收藏状态
     */
    @Override
    public void setFavorite(boolean isFavorite, int position) {
        // position indexes the adapter's data, which holds the converted MaterialBean items. The
        // change is applied in place and only that row is redrawn.
        MaterialBean book = (MaterialBean) bookAdapter.getData(position);
        book.setFav(isFavorite);
        bookAdapter.notifyItemChanged(position);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both subscriptions from RxSubscriptions, then drops the presenter references.
        RxSubscriptions.remove(subscription);
        RxSubscriptions.remove(traceIdSubscription);
        if (adapterListener != null) {
            adapterListener = null;
        }
        if (searchPresenter != null) {
            searchPresenter = null;
        }
    }

    @Override
    public void showHotSearch(List searchList) {
        SearchViewUpdater.showHotSearch(this, searchList);
    }

    @Override
    public void showMusic(List searchList) {
        SearchViewUpdater.showMusic(this, searchList);
    }

    /**
     * Returns "1" or "0" for the analytics is_empty field, based on bookList being non-null and
     * non-empty.
     */
    public final String hasResults() {
        return bookList != null && bookList.size() > 0 ? "1" : "0";
    }

    @Override
    public void showSeries(List favoriteList) {
        HomeViewHelper.showSeries(this, favoriteList);
    }

    @Override
    public void showHistory(List searchList) {
        SearchViewUpdater.showHistory(this, searchList);
    }

    @Override
    public void showPage(int pageNumber) {
        SearchViewUpdater.showPage(this, pageNumber);
    }

    @Override
    public void showResult(boolean isFavorite, String msg) {
        HomeViewHelper.showResult(this, isFavorite, msg);
    }

    /**
     * Called by the adapter's load-more. isChange is not used. It moves to the next page, asks for
     * search type 2 with the stored keyword, and sets firstLoad so that page sends its analytics
     * event.
     */
    @Override
    public void onChanged(boolean isChange) {
        firstLoad = true;
        pageNumber += 1;
        searchPresenter.search(keyword, 2, pageNumber);
    }

    @Override
    public void showRecent(RecentBookBean data) {
        HomeViewHelper.showRecent(this, data);
    }

    @Override
    public void showFavorites(List favoriteList) {
        HomeViewHelper.showFavorites(this, favoriteList);
    }
}
