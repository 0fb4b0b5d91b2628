/*
 * Binds SearchActivity to its inflated layout: each required view is looked up under the given
 * root, cast to the type of the activity field it fills, and stored there. Every clickable view,
 * whether stored in a field or not, gets a listener that forwards to the single
 * target.onViewClicked(View), so that method has to tell the views apart by the View it receives.
 * The constructor must run once the layout exists, before the activity reads any of these fields.
 */
package com.normerex.cat_practice.module.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normerex.cat_practice.widget.ClearEditTextView;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Runs on the main thread. ButterKnife's findRequiredView throws IllegalStateException when no
     * view with the given id exists under source, and castView throws when the view is not of the
     * requested class. The quoted description only feeds those error messages, so a layout change
     * shows up as a crash here rather than as a later null field.
     */
    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        target.layoutSearchHistory = Utils.castView(Utils.findRequiredView(source, 2131296745, "field 'layoutSearchHistory'"), 2131296745, "field 'layoutSearchHistory'", LinearLayout.class);
        target.rvSearchRecord = Utils.castView(Utils.findRequiredView(source, 2131296970, "field 'rvSearchRecord'"), 2131296970, "field 'rvSearchRecord'", RecyclerView.class);
        // The local view variable is reused for each view that needs both a field and a listener,
        // so the same View instance is both stored and wired.
        View view = Utils.findRequiredView(source, 2131297151, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, 2131297151, "field 'tvDelete'", TextView.class);
        // ButterKnife's debouncing listener drops repeated clicks that arrive before the main
        // thread re-enables it, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvSearchHot = Utils.castView(Utils.findRequiredView(source, 2131296969, "field 'rvSearchHot'"), 2131296969, "field 'rvSearchHot'", RecyclerView.class);
        view = Utils.findRequiredView(source, 2131296377, "field 'btBook' and method 'onViewClicked'");
        target.btBook = Utils.castView(view, 2131296377, "field 'btBook'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296391, "field 'btMusic' and method 'onViewClicked'");
        target.btMusic = Utils.castView(view, 2131296391, "field 'btMusic'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSearch = Utils.castView(Utils.findRequiredView(source, 2131296516, "field 'etSearch'"), 2131296516, "field 'etSearch'", ClearEditTextView.class);
        // lRecord and lSearch are kept as plain View with no cast, so any view class in the layout
        // is accepted for them.
        target.lRecord = Utils.findRequiredView(source, 2131296698, "field 'lRecord'");
        target.lSearch = Utils.findRequiredView(source, 2131296699, "field 'lSearch'");
        target.tvNoData = Utils.castView(Utils.findRequiredView(source, 2131297184, "field 'tvNoData'"), 2131297184, "field 'tvNoData'", TextView.class);
        target.layoutDetail = Utils.castView(Utils.findRequiredView(source, 2131296734, "field 'layoutDetail'"), 2131296734, "field 'layoutDetail'", ConstraintLayout.class);
        target.tvMusicName = Utils.castView(Utils.findRequiredView(source, 2131297182, "field 'tvMusicName'"), 2131297182, "field 'tvMusicName'", TextView.class);
        target.recyclerSvg = Utils.castView(Utils.findRequiredView(source, 2131296926, "field 'recyclerSvg'"), 2131296926, "field 'recyclerSvg'", RecyclerView.class);
        view = Utils.findRequiredView(source, 2131297181, "field 'tvMusicFav' and method 'onViewClicked'");
        target.tvMusicFav = Utils.castView(view, 2131297181, "field 'tvMusicFav'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296398, "field 'imgStart' and method 'onViewClicked'");
        target.imgStart = Utils.castView(view, 2131296398, "field 'imgStart'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loadFail = Utils.castView(Utils.findRequiredView(source, 2131296784, "field 'loadFail'"), 2131296784, "field 'loadFail'", ConstraintLayout.class);
        target.frameLayout = Utils.castView(Utils.findRequiredView(source, 2131296543, "field 'frameLayout'"), 2131296543, "field 'frameLayout'", FrameLayout.class);
        target.imgCatTail = Utils.castView(Utils.findRequiredView(source, 2131296605, "field 'imgCatTail'"), 2131296605, "field 'imgCatTail'", ImageView.class);
        // The five views from here to the end get a click listener but no field, so onViewClicked
        // can only recognise them by their id.
        view = Utils.findRequiredView(source, 2131296599, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297206, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296775, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297133, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296682, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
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
