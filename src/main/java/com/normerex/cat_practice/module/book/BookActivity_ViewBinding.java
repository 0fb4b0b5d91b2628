/*
 * Butter Knife-style binder. At construction it looks up four required views in source, casts them
 * and assigns them to the BookActivity fields. It also wires the back button to onViewClicked.
 * unbind does nothing, so the fields and the click listener stay set after it is called.
 */
package com.normerex.cat_practice.module.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normerex.cat_practice.R;

public class BookActivity_ViewBinding implements Unbinder {
    @UiThread
    public BookActivity_ViewBinding(final BookActivity target, View source) {
        // findRequiredView fails with a message naming the field when the id is not in the layout,
        // so every id here must exist in activity_book.
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerBook = Utils.castView(Utils.findRequiredView(source, R.id.recycler_book, "field 'recyclerBook'"), R.id.recycler_book, "field 'recyclerBook'", RecyclerView.class);
        target.layoutEmpty = Utils.castView(Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'"), R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        target.tvEmpty = Utils.castView(Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // The debouncing listener ignores rapid repeat clicks, so finish is not triggered several
        // times in a row.
        Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // 没有需要释放的绑定
    }

}
