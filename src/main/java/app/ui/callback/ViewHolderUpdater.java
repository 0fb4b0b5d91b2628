/*
 * Same shape as the binder: a ViewHolder, an item and an int.
 */
package app.ui.callback;

import com.normerex.cat_practice.base.adapter.ViewHolder;

public interface ViewHolderUpdater<T> {
    void bind(ViewHolder viewHolder, T t, int i);
}
