/*
 * Lists past search records, reusing the hot-search row layout, and shows each record's search
 * key.
 */
package com.normerex.cat_practice.module.search.adapter;

import android.content.Context;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.SearchRecordBean;

public class SearchRecordAdapter extends CommonBaseAdapter {
    public SearchRecordAdapter(Context mContext) {
        super(mContext,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_hot;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // Every item must be a SearchRecordBean, or this cast throws ClassCastException.
        holder.setText(R.id.tv_search_text, ((SearchRecordBean) item).getSearchKey());
    }

}
