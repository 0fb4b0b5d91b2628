/*
 * Screen that shows a grid of materials whose source is picked by the type and id extras of the
 * launching intent. initViews styles the title, sizes the grid, builds the presenter and adapter,
 * and subscribes to MusicBean bus events. It then starts one load: books of a series (107) and
 * series of a category (106) go straight to the API service, while favourites (104) and recent
 * items (102) go through the presenter. Results come back through the HomeView callbacks, which
 * fill the adapter or show the empty layout. For 102 and 104 the shared page field drives paging:
 * onChanged advances it, and loadData replaces the data on page 1 and appends on later pages.
 */
package com.normerex.cat_practice.module.book;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.RecentBookBean;
import com.normerex.cat_practice.bean.SeriesBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.utils.AppUtils;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.schedulers.Schedulers;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.subjects.Subject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.ui.callback.BooleanCallback;

import app.util2.StatusBarHelper;

import java.util.HashMap;
import java.util.List;

import app.presenter.FavoriteListObserver;
import app.presenter.BookListPresenter;
import app.presenter.BookMusicListener;
import app.presenter.HomeView;
import app.presenter.SeriesObserver;

import bus.RxBus;
import bus.RxSubscriptions;


import logging.Logger;

import toast.ToastUtils;

/**
 * 教材
 */
@SuppressLint("NonConstantResourceId")
public class BookActivity extends BaseVActivity implements HomeView, BooleanCallback {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler_book)
    public RecyclerView recyclerBook;
    @BindView(R.id.layout_empty)
    public LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    public BookAdapter adapter;
    public BookListPresenter presenter;
    /**
     * Page number for the paged lists. Page 1 replaces the adapter data and later pages append. It
     * is reset to 1 after a successful delete.
     */
    public int page = 1;
    public GridLayoutManager layoutManager;
    /**
     * Read once from the intent. It selects the initial loader, whether load-more is enabled, and
     * which request onChanged sends.
     */
    public int type;
    public Disposable subscription;
    /**
     * Fallback for missing id and type extras. An id equal to it means no request is sent.
     */
    public static final int defaultValue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    public void initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.parseColor("#FFEC7E"));
        long id = getIntent().getLongExtra("params_id", defaultValue);
        type = getIntent().getIntExtra("params_type", defaultValue);
        String title = getIntent().getStringExtra("params_title");
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        // Clears the centring rule first so only the rule for the current orientation remains on
        // the title.
        rlParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        if (isLandscape()) { //横屏
            rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else { // 竖屏
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        tvTitle.setLayoutParams(rlParams);
        tvTitle.setText(title);

        presenter = new BookListPresenter(this);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int itemSpacing_middle = getResources().getDimensionPixelSize(R.dimen.size_15dp);
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.size_66dp);
        // Integer division gives the column count. For example, width 1080px, spacing 45px and
        // item 198px give (1080 - 45) / 198 = 5 columns.
        int spanCount = (widthPixels - itemSpacing_middle) / itemWidth;
        layoutManager = new GridLayoutManager(this, spanCount, LinearLayoutManager.VERTICAL, false);
        recyclerBook.setLayoutManager(layoutManager);
        adapter = new BookAdapter(this, type, presenter);
        // 102：最近练习，104：收藏，这两种列表支持加载更多
        if (type == 102 || type == 104) {
            adapter.setEmptyLayout(R.layout.layout_empty);
            // This activity is the load-more callback, so the adapter's requests arrive in
            // onChanged.
            adapter.loadMoreListener = this;
            adapter.loadMoreEnabled = true;
        }
        recyclerBook.setAdapter(adapter);

        // One listener class serves both item clicks and bus events; the second constructor
        // argument is the only difference.
        adapter.onItemClickListener = new BookMusicListener(this, 0);
        // 监听总线上的 MusicBean 事件，界面销毁时自动解除
        subscription = ((ObservableSubscribeProxy) ((Subject) RxBus.getInstance().subject).ofType(MusicBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                .subscribe(new BookMusicListener(this, 1));
        // Also registered with RxSubscriptions so onDestroy can remove it, on top of AutoDispose
        // ending the stream at ON_DESTROY.
        RxSubscriptions.add(subscription);

        // Every type needs a non-zero id to load anything; the recent (102) and favourite (104)
        // lists are opened with -1 and -2.
        if (id != defaultValue) {
            switch (type) {
                case 107: { // 系列下的教材
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("seriesId", id);
                    // The request runs on the io scheduler, and the observer receives the result
                    // on the main thread.
                    RetrofitClient.getApiService().bookList(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FavoriteListObserver(presenter, true));
                    break;
                }
                case 106: { // 分类下的系列
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("categoryId", id);
                    RetrofitClient.getApiService().seriesList(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SeriesObserver(presenter, true));
                    break;
                }
                case 104:
                    // The page size 20 must match the size passed to loadData in showFavorites,
                    // otherwise end-of-list detection is wrong.
                    presenter.loadFavorites(page, 20);
                    break;
                case 102:
                    // The page size 50 must match the size used in showRecent and showResult.
                    presenter.loadRecent(page, 50);
                    break;
                // Other types send no request, so the grid stays as the adapter left it.
                default:
                    break;
            }
        }
    }

    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the column count for the new width with the same formula as initViews.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int itemSpacing_middle = getResources().getDimensionPixelSize(R.dimen.size_15dp);
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.size_66dp);
        int spanCount = (widthPixels - itemSpacing_middle) / itemWidth;
        layoutManager.setSpanCount(spanCount);
        // Sets the layout manager again so the new span count is applied.
        recyclerBook.setLayoutManager(layoutManager);

        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        rlParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        if (isLandscape()) { //横屏
            rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else { // 竖屏
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        tvTitle.setLayoutParams(rlParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription that initViews registered.
        RxSubscriptions.remove(subscription);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so the check always passes for bound
        // clicks.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    public final void showEmpty(String message) {
        tvEmpty.setText(message);
        layoutEmpty.setVisibility(View.VISIBLE);
        recyclerBook.setVisibility(View.GONE);
    }

    /**
     * Shared by the recent and favourite lists. A page shorter than pageSize counts as the last
     * one and calls adapter.refresh(). For example, on page 2 with pageSize 20, 12 items are
     * appended and then refresh runs. An empty or null result shows errDesc only on page 1; on
     * later pages it just calls refresh.
     */
    public final void loadData(List<BookBean> list, int pageSize, String errDesc) {
        if (list != null && list.size() > 0) {
            // 更新数据
            if (page == 1) {
                adapter.setNewData(AppUtils.bookToMaterials(list));
            } else {
                adapter.addData(AppUtils.bookToMaterials(list));
            }
            if (list.size() < pageSize) {
                adapter.refresh();
            }
        } else {
            if (page == 1) {
                showEmpty(errDesc);
            } else {
                adapter.refresh();
            }
        }
    }

    @Override
    public void showRecent(RecentBookBean recentBookBean) {
        // A null result is ignored, so no empty message is shown.
        if (recentBookBean == null) {
            return;
        }
        List<BookBean> list = recentBookBean.getBookList();
        loadData(list, 50, "宝贝最近没有练琴哦，快去练习吧~");
    }

    @Override
    public void showFavorites(List<BookBean> list) {
        loadData(list, 20, "暂时没有收藏的曲目或教材哦~");
    }

    @Override
    public void showSeries(List<SeriesBean> list) {
        // Series lists are not paged, so the result always replaces the data.
        if (list != null && list.size() > 0) {
            adapter.setNewData(AppUtils.seriesToMaterials(list));
        } else {
            showEmpty("暂无数据");
        }
    }

    @Override
    public void showBooks(List<BookBean> list) {
        // Book lists are not paged either. An empty result switches to the empty layout instead of
        // clearing the grid.
        if (list != null && list.size() > 0) {
            adapter.setNewData(AppUtils.bookToMaterials(list));
        } else {
            showEmpty("暂无数据");
        }
    }

    @Override
    public void showResult(boolean success, String tip) {
        // After a successful delete the recent list is requested again from the first page.
        // Success without a presenter falls through to the failure toast.
        if (success) {
            if (presenter != null) {
                page = 1;
                presenter.loadRecent(page, 50);
                ToastUtils.show("删除成功!", 0);
                return;
            }
        }
        Logger.log("BookActivity", tip, "D");
        ToastUtils.show("删除失败!", 0);
    }

    @Override
    public void setFavorite(boolean isFavorite, int itemPosition) {
        // Assumes the item at itemPosition is a MaterialBean and that the position is still valid.
        MaterialBean material = (MaterialBean) adapter.getData(itemPosition);
        material.setFav(isFavorite);
        adapter.notifyItemChanged(itemPosition);
    }

    /**
     * load more
     */
    @Override
    public void onChanged(boolean data) {
        // The page is advanced before the request, so the callback for that page sees page > 1 and
        // appends. Other types only advance the page.
        page++;
        if (type == 104) {
            presenter.loadFavorites(page, 20);
        } else if (type == 102) {
            presenter.loadRecent(page, 50);
        }
    }
}
