/*
 * Shows hot search terms as text rows. It starts with no data, and every item must be a String.
 */
package com.normerex.cat_practice.module.search.adapter;

import android.content.Context;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;

public class SearchHotAdapter extends CommonBaseAdapter {
    public SearchHotAdapter(Context mContext) {
        super(mContext,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_hot;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // A non-String item throws ClassCastException at this cast.
        holder.setText(R.id.tv_search_text, (String) item);
    }
}
