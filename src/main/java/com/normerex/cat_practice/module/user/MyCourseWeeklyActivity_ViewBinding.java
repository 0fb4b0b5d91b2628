/*
 * Binds MyCourseWeeklyActivity's five views by id into its fields and routes back clicks to
 * onViewClicked. Each lookup throws when the id is missing, and castView throws when the view is
 * not of the field's type, so the activity layout has to supply every one of these ids.
 */
package com.normerex.cat_practice.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.normerex.cat_practice.widget.NotSlideViewPager;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MyCourseWeeklyActivity_ViewBinding implements Unbinder {
    @UiThread
    public MyCourseWeeklyActivity_ViewBinding(final MyCourseWeeklyActivity target, View source) {
        target.rvLabel = Utils.castView(Utils.findRequiredView(source, 2131296963, "field 'rvLabel'"), 2131296963, "field 'rvLabel'",
                RecyclerView.class);
        // One lookup serves the ivBack field and its debounced click listener, which forwards to
        // onViewClicked; that method only reacts when the view id equals R.id.iv_back.
        View view = Utils.findRequiredView(source, 2131296652, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, 2131296652, "field 'ivBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleTv = Utils.castView(Utils.findRequiredView(source, 2131297098, "field 'titleTv'"), 2131297098, "field 'titleTv'", TextView.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, 2131297268, "field 'viewPager'"), 2131297268, "field 'viewPager'",
                NotSlideViewPager.class);
        // bgTitle is declared as a plain View, so no cast is needed.
        target.bgTitle = Utils.findRequiredView(source, 2131296364, "field 'bgTitle'");
    }

    public void unbind() {
    }
}
