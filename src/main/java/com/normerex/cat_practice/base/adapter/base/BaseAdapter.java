/*
 * Adapts a data list to a RecyclerView with extra rows around it: header rows first, then either
 * one empty row or the data rows followed by at most one footer row. Special rows use reserved
 * view type numbers far above any item type and are drawn by placing the adapter's current view
 * into a FrameLayout container at bind time. While attached, a LoadMoreScrollListener is
 * registered; loadMore is the static entry that fires loadMoreListener when paging is allowed.
 * Callers switch the footer with refresh for the end state and reset to start paging over.
 */
package com.normerex.cat_practice.base.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.normerex.cat_practice.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.adapter.listener.LoadMoreScrollListener;
import app.ui.callback.BooleanCallback;
import app.ui.callback.ViewHolderBinder;
import app.ui.callback.ViewHolderUpdater;

/**
 * RecyclerView 适配器基类：头部、数据项、空布局，以及底部的加载中/加载完成布局和滑到底部时的加载更多。
 * 子类只提供数据项的布局和绑定（CommonBaseAdapter 单类型，MultiBaseAdapter 多类型）
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Header types are TYPE_HEADER plus the header index, filling the range up to TYPE_FOOTER;
     * item types from getViewType must stay below TYPE_HEADER or isItemType treats them as special
     * rows.
     */
    private static final int TYPE_HEADER = 0x10000000;
    private static final int TYPE_FOOTER = 0x20000000;
    /**
     * TYPE_EMPTY sits just above TYPE_FOOTER, outside the header range, so onBindViewHolder can
     * tell the three kinds apart.
     */
    private static final int TYPE_EMPTY = 0x20000001;

    public Context context;
    /**
     * Not null after the constructor or setNewData, both of which turn null into an empty list; a
     * list passed in is kept as is, so the caller's list and this adapter share changes.
     */
    public List<T> data;

    public List<View> headerViews = new ArrayList<>();
    /**
     * 数据为空时显示
     */
    public View emptyView;
    /**
     * 重新加载布局，设置后数据为空时代替 emptyView 显示
     */
    public View reloadView;

    /**
     * 是否开启加载更多
     */
    public boolean loadMoreEnabled;
    /**
     * 滑到底部时回调 onChanged(false)
     */
    public BooleanCallback loadMoreListener;
    /**
     * 滑动过，可以在停下时加载更多
     */
    public boolean loadMoreReady;
    /**
     * 当前的底部布局：loadingView 或 loadEndView，null 时没有底部
     */
    public View footerView;
    public View loadingView;
    /**
     * 没有更多数据后的底部布局，非 null 时不再加载更多
     */
    public View loadEndView;
    /**
     * 加载失败的底部布局，非 null 时不再加载更多
     */
    public View loadFailedView;
    /**
     * Stored for later inflation; 0 means none was set, and refresh then uses a blank View as the
     * end footer.
     */
    private int loadEndLayoutId;
    private int loadFailedLayoutId;
    /**
     * Held so onDetachedFromRecyclerView removes the same listener that onAttachedToRecyclerView
     * added.
     */
    private LoadMoreScrollListener scrollListener;

    public ViewHolderUpdater onItemClickListener;
    /**
     * 子控件点击：childClickViewIds 里的第 i 个 id 交给 childClickListeners 里的第 i 个
     */
    public List<Integer> childClickViewIds = new ArrayList<>();
    /**
     * Matched to childClickViewIds by index, so both lists must be filled in step; the bindClicks
     * implementations pass that index to the click handler they create.
     */
    public List<ViewHolderBinder> childClickListeners = new ArrayList<>();

    public BaseAdapter(Context context, List<T> data, boolean loadMoreEnabled) {
        this.context = context;
        this.data = data == null ? new ArrayList<T>() : data;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * 数据项的布局
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * 绑定数据项，position 为数据下标
     */
    public abstract void convert(ViewHolder holder, T item, int position, int viewType);

    /**
     * 数据项的类型，单类型返回 0
     */
    public int getViewType(int position, T item) {
        return 0;
    }

    /**
     * 绑定数据项后设置点击
     */
    abstract void bindClicks(ViewHolder holder, int position);

    public void setNewData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            // A null list adds nothing, but a redraw is still requested.
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return data.get(position);
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position indexes data, not adapter rows: with two headers, the first data row is adapter
        // position 2 but index 0 here.
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Each header gets its own view type, TYPE_HEADER plus its index, so header holders are not
     * reused for one another.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void clearHeaders() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public void setEmptyLayout(int layoutId) {
        emptyView = inflate(layoutId);
        notifyDataSetChanged();
    }

    public void setLoadingView(int layoutId) {
        loadingView = inflate(layoutId);
        // An end or failed footer keeps priority; loadingView becomes the footer only while
        // neither is present.
        if (loadEndView == null && loadFailedView == null) {
            footerView = loadingView;
        }
        notifyDataSetChanged();
    }

    public void setLoadEndView(int layoutId) {
        // Only stores the id; refresh inflates a new view from it on each call.
        loadEndLayoutId = layoutId;
    }

    /**
     * 加载失败的底部布局
     */
    public void setErrorLayout(int layoutId) {
        loadFailedLayoutId = layoutId;
    }

    /**
     * 没有更多数据：底部换成加载完成布局，不再加载更多
     */
    public void refresh() {
        // A non-null loadEndView is what loadMore and prepareLoadMore check to stop paging, so a
        // blank View still ends it when no layout id was set.
        loadEndView = loadEndLayoutId != 0 ? inflate(loadEndLayoutId) : new View(context);
        footerView = loadEndView;
        notifyDataSetChanged();
    }

    /**
     * 重新开始加载更多：底部恢复为加载中布局
     */
    public void reset() {
        loadEndView = null;
        loadFailedView = null;
        // footerView becomes null if setLoadingView was never called, which hides the footer row
        // through showFooter.
        footerView = loadingView;
        loadMoreReady = false;
        notifyDataSetChanged();
    }

    /**
     * 滑到底部：显示加载中布局
     */
    public void prepareLoadMore() {
        // The footerView != loadingView check skips a full redraw when the loading footer is
        // already shown.
        if (loadEndView == null && loadFailedView == null && footerView != loadingView) {
            footerView = loadingView;
            notifyDataSetChanged();
        }
    }

    /**
     * Fires only when paging is enabled, a listener is set, neither end nor failed footer exists,
     * and there is already data to page after.
     */
    public static void loadMore(BaseAdapter adapter) {
        if (adapter.loadMoreEnabled && adapter.loadMoreListener != null
                && adapter.loadEndView == null && adapter.loadFailedView == null && !adapter.data.isEmpty()) {
            adapter.loadMoreReady = false;
            adapter.loadMoreListener.onChanged(false);
        }
    }

    /**
     * Returns -1 for any other manager; GridLayoutManager extends LinearLayoutManager and so takes
     * the first branch. For a staggered grid the largest last-visible position across spans wins,
     * e.g. spans ending at 7 and 9 give 9.
     */
    public static int findLastVisibleItemPosition(BaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }

    /**
     * With data empty and neither view set, the list shows only its headers, and showFooter also
     * hides the footer for empty data.
     */
    private boolean showEmpty() {
        return data.isEmpty() && (emptyView != null || reloadView != null);
    }

    private boolean showFooter() {
        return loadMoreEnabled && footerView != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Empty state: headers plus the single empty row, e.g. 2 headers give a count of 3.
        if (showEmpty()) {
            return getHeaderCount() + 1;
        }
        // Otherwise headers, data rows and at most one footer, e.g. 2 headers, 10 items and a
        // footer give 13.
        return getHeaderCount() + data.size() + (showFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER + position;
        }
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        int index = position - getHeaderCount();
        // Any row past the data is the footer; getItemCount adds at most one such row.
        if (index >= data.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(index, data.get(index));
    }

    private boolean isItemType(int viewType) {
        // Any value below TYPE_HEADER counts as an item type, negatives included.
        return viewType < TYPE_HEADER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!isItemType(viewType)) {
            // 头部、底部和空布局放进容器里，绑定时再放入当前的 View
            FrameLayout container = new FrameLayout(parent.getContext());
            // MATCH_PARENT width lets a special row span the list; its height follows the view put
            // in at bind time.
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(container);
        }
        int layoutId = getItemLayoutId(viewType);
        // A layout id of 0 gives an empty placeholder View instead of inflating.
        View itemView = layoutId != 0
                ? LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)
                : new View(parent.getContext());
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Header types run from TYPE_HEADER up to, but not including, TYPE_FOOTER, and subtracting
        // TYPE_HEADER gives the header's index.
        if (viewType >= TYPE_HEADER && viewType < TYPE_FOOTER) {
            attach((ViewGroup) holder.itemView, headerViews.get(viewType - TYPE_HEADER));
        } else if (viewType == TYPE_EMPTY) {
            // reloadView takes precedence over emptyView when both are set.
            attach((ViewGroup) holder.itemView, reloadView != null ? reloadView : emptyView);
        } else if (viewType == TYPE_FOOTER) {
            attach((ViewGroup) holder.itemView, footerView);
        } else {
            // Converts adapter position to data index, e.g. position 5 with 2 headers binds item
            // 3; bindClicks runs after convert, on the finished row.
            int index = position - getHeaderCount();
            convert(holder, data.get(index), index, viewType);
            bindClicks(holder, index);
        }
    }

    private static void attach(ViewGroup container, View view) {
        // Nothing to do when the view already sits in this container, as on each rebind of the
        // same row.
        if (view == null || view.getParent() == container) {
            return;
        }
        // The container may still hold an earlier view, so it is emptied; the view is then taken
        // from any other parent, because Android refuses to add a view that already has one.
        container.removeAllViews();
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 头部、底部和空布局占满一行
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is kept and still sizes data rows, while special rows take the
            // full span count.
            final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isItemType(getItemViewType(position))
                            ? lookup.getSpanSize(position) : gridLayoutManager.getSpanCount();
                }
            });
        }
        // The listener receives this adapter and the layout manager present at attach time.
        scrollListener = new LoadMoreScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    private View inflate(int layoutId) {
        // Inflating against a throwaway FrameLayout lets the layout's root keep its layout params
        // without attaching it anywhere.
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }
}
