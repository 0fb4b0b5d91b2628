/*
 * Fixes every data row to one layout by routing the per-type abstract methods to simpler ones that
 * ignore viewType, and wires row and child clicks after each bind.
 */
package com.normerex.cat_practice.base.adapter.base;

import android.content.Context;
import android.view.View;

import com.normerex.cat_practice.base.adapter.ViewHolder;

import java.util.List;

import app.adapter.listener.ItemClickDispatcher;
import app.adapter.listener.ItemClickListener;

/**
 * 单一布局的列表适配器：子类提供 getItemLayoutId 和 convert
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter<T> {

    public CommonBaseAdapter(Context context, List<T> data, boolean openLoadMore) {
        super(context, data, openLoadMore);
    }

    public abstract int getItemLayoutId();

    public abstract void convert(ViewHolder holder, T item, int position);

    /**
     * Final, so the viewType argument is ignored for the layout and for binding alike.
     */
    @Override
    public final int getItemLayoutId(int viewType) {
        return getItemLayoutId();
    }

    @Override
    public final void convert(ViewHolder holder, T item, int position, int viewType) {
        convert(holder, item, position);
    }

    /**
     * 条目点击交给 onItemClickListener，子控件点击交给 childClickListeners
     */
    @Override
    final void bindClicks(ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            // A new listener on each bind captures the current holder and position and replaces
            // the one left on the recycled view.
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
        }
        for (int i = 0; i < childClickViewIds.size(); i++) {
            // An id absent from this layout gives null and is skipped.
            View child = holder.getView(childClickViewIds.get(i));
            if (child != null) {
                // i tells the dispatcher which entry of childClickListeners to use.
                child.setOnClickListener(new ItemClickDispatcher(this, i, holder, position));
            }
        }
    }
}
