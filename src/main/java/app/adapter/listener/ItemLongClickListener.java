/*
 * Long-press listener for adapter rows that keeps only the adapter and returns true for every long
 * press, so the event counts as handled.
 */
package app.adapter.listener;

import android.view.View;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final CommonBaseAdapter adapter;

    public ItemLongClickListener(CommonBaseAdapter baseAdapter, ViewHolder viewHolder,
        int position) {
        adapter = baseAdapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
