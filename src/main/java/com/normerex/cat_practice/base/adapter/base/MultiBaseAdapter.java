/*
 * Lets subclasses give each item its own view type and bind layouts per type, while BaseAdapter
 * handles header, empty and footer rows.
 */
package com.normerex.cat_practice.base.adapter.base;

import android.content.Context;
import android.view.View;

import com.normerex.cat_practice.base.adapter.ViewHolder;

import java.util.List;

import app.adapter.listener.MultiItemClickListener;

/**
 * 多布局的列表适配器：子类按 getViewType 返回的类型提供 getItemLayoutId 和 convert
 */
public abstract class MultiBaseAdapter<T> extends BaseAdapter<T> {

    public MultiBaseAdapter(Context context, List<T> data, boolean openLoadMore) {
        super(context, data, openLoadMore);
    }

    /**
     * Abstract again, so every subclass must choose types, and the values returned must stay below
     * BaseAdapter's reserved special-row types.
     */
    @Override
    public abstract int getViewType(int position, T item);

    /**
     * 子控件点击交给 childClickListeners
     */
    @Override
    final void bindClicks(ViewHolder holder, int position) {
        // Only views listed in childClickViewIds get listeners here; the row itself gets none from
        // this method.
        for (int i = 0; i < childClickViewIds.size(); i++) {
            View child = holder.getView(childClickViewIds.get(i));
            if (child != null) {
                child.setOnClickListener(new MultiItemClickListener(this, i, holder, position));
            }
        }
    }
}
