/*
 * Forwards a click on a child view of a list row to the ViewHolderBinder registered on the adapter
 * under childId. The binder receives the row's holder, the item at the captured position in
 * adapter.data, and that position.
 */
package app.adapter.listener;

import android.view.View;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;

import app.ui.callback.ViewHolderBinder;

public class ItemClickDispatcher implements View.OnClickListener {

    public final ViewHolder holder;
    public final int childId;
    public final CommonBaseAdapter adapter;
    public final int position;

    public ItemClickDispatcher(CommonBaseAdapter adapter, int childId, ViewHolder holder,
        int position) {
        this.adapter = adapter;
        this.childId = childId;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((ViewHolderBinder) adapter.childClickListeners.get(this.childId))
            .bind(holder, adapter.data.get(position), position);
    }
}
