/*
 * Connects a PracticeRoomFragment to its inflated layout. The constructor looks up each required
 * view by id under the given root view, casts it to the field's type and stores it on the
 * fragment. It also attaches click handlers that all forward to the fragment's single
 * onViewClicked method. Because the lookups need the views to exist, the binding has to be created
 * after the layout is inflated and before any code reads recyclerPlay, layoutSearch, layoutFixed,
 * layoutEmpty or fixedTab.
 */
package com.normerex.cat_practice.module.practice;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.normerex.cat_practice.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PracticeRoomFragment_ViewBinding implements Unbinder {

    /**
     * Butterknife's findRequiredView throws when the id is absent under source, and castView
     * throws when the view has another class. Either error names the field or method in its
     * message, so a layout that disagrees with the fragment fails here rather than later as a null
     * field.
     */
    @UiThread
    public PracticeRoomFragment_ViewBinding(PracticeRoomFragment target, View source) {
        target.recyclerPlay = Utils.castView(Utils.findRequiredView(source, R.id.recycler_play, "field 'recyclerPlay'"), R.id.recycler_play, "field 'recyclerPlay'", RecyclerView.class);
        View searchView;
        // The search layout is both stored as a field and made clickable, so it is looked up once
        // and that same View serves both purposes.
        searchView = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onViewClicked'");
        target.layoutSearch = Utils.castView(searchView, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches onViewClicked once.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutFixed = Utils.castView(Utils.findRequiredView(source, R.id.layout_fixed, "field 'layoutFixed'"), R.id.layout_fixed, "field 'layoutFixed'", RelativeLayout.class);
        target.layoutEmpty = Utils.castView(Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'"), R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
        target.fixedTab = Utils.castView(Utils.findRequiredView(source, R.id.fixed_tab, "field 'fixedTab'"), R.id.fixed_tab, "field 'fixedTab'", TabLayout.class);
        View left2View;
        // The refresh and search icons are not kept as fields, so only their listeners are bound.
        // All three listeners call the same onViewClicked with the clicked view, and the view's id
        // is what tells the calls apart.
        left2View = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
        left2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View left1View;
        left1View = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        left1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // 没有需要释放的绑定
    }
}
