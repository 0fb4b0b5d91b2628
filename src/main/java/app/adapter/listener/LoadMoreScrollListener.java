/*
 * Drives load-more for a list through the adapter's shared loadMoreReady flag. onScrolled notices
 * when the last item is visible and prepares loading once. onScrollStateChanged then starts the
 * load if scrolling stops while the list is still at its end.
 */
package app.adapter.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.base.adapter.base.BaseAdapter;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView.LayoutManager layoutManager;
    public final BaseAdapter adapter;

    public LoadMoreScrollListener(BaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With 20 items, a last visible position of 19 gives 19 + 1 == 20, so the list counts
            // as at its end; the load starts only if onScrolled already set the flag.
            if (adapter.loadMoreReady && (BaseAdapter.findLastVisibleItemPosition(adapter, layoutManager) + 1 == adapter
                    .getItemCount())) {
                BaseAdapter.loadMore(adapter);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (BaseAdapter.findLastVisibleItemPosition(adapter, layoutManager) + 1 == adapter.getItemCount()) {
            // No preparation happens while a failure or end-of-list view exists, or while the
            // empty view is set and there is no data.
            if (adapter.loadFailedView != null || adapter.loadEndView != null) return;
            if (adapter.emptyView != null && adapter.data.isEmpty()) {
                return;
            }
            if (!adapter.loadMoreReady) {
                adapter.prepareLoadMore();
                adapter.loadMoreReady = true;
            }
        } else {
            // Away from the end, the flag is cleared so preparation runs again at the end.
            adapter.loadMoreReady = false;
        }
    }
}
