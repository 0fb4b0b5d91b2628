/*
 * Click listener for rows of a multi-type adapter, where the constructor's argument order picks
 * the behaviour. Holder before type gives clickType 0, whose clicks do nothing. Type before holder
 * gives clickType 1, which forwards the click to the binder registered under that id.
 */
package app.adapter.listener;

import android.view.View;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.MultiBaseAdapter;

import app.ui.callback.ViewHolderBinder;

public final class MultiItemClickListener implements View.OnClickListener {

    public final MultiBaseAdapter adapter;
    /**
     * In both constructors this is the key used to look up adapter.childClickListeners.
     */
    public final int childId;
    public final ViewHolder holder;

    public final int clickType;
    public final int position;

    public MultiItemClickListener(MultiBaseAdapter adapter, ViewHolder holder, int type,
        int position) {
        this.clickType = 0;
        this.adapter = adapter;
        this.holder = holder;
        this.childId = type;
        this.position = position;
    }

    public MultiItemClickListener(MultiBaseAdapter adapter, int childType, ViewHolder holder,
        int position) {
        this.clickType = 1;
        this.adapter = adapter;
        this.childId = childType;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0: {
                break;
            }
            default: {
                // Needs a ViewHolderBinder stored under childId and an item at the captured
                // position in adapter.data; the binder receives the holder, that item and the
                // position.
                MultiBaseAdapter adapter = this.adapter;
                int type = childId;
                ViewHolder viewHolder = holder;
                int position = this.position;
                ((ViewHolderBinder) adapter.childClickListeners.get(type))
                    .bind(viewHolder, adapter.data.get(position), position);
            }
        }
    }
}
