/*
 * Callback that fills a ViewHolder from one item and an int.
 */
package app.ui.callback;

import com.normerex.cat_practice.base.adapter.ViewHolder;

public interface ViewHolderBinder<T> {
    void bind(ViewHolder viewHolder, T t, int i);
}
