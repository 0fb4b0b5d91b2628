/*
 * Connects HomeActivity's four image fields and its tab click handler to views found under a
 * source view. Each lookup is required, so a missing ID fails with a message naming the field or
 * method. A view of the wrong type also fails, through the ImageView cast check. The three tab
 * containers get debounced listeners that all call onViewClicked, which picks the tab by view id.
 * unbind does nothing, so fields and listeners stay in place.
 */
package com.normerex.cat_practice.module.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normerex.cat_practice.R;

public class HomeActivity_ViewBinding implements Unbinder {
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // findRequiredView fails when the id is absent, and castView fails when the view is not an
    // ImageView.
    target.mIvHome = Utils.castView(Utils.findRequiredView(source, R.id.iv_home, "field 'mIvHome'"), R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mIvPractice = Utils.castView(Utils.findRequiredView(source, R.id.iv_practice, "field 'mIvPractice'"), R.id.iv_practice, "field 'mIvPractice'", ImageView.class);
    target.mIvMine = Utils.castView(Utils.findRequiredView(source, R.id.iv_mine, "field 'mIvMine'"), R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    target.mIvWorkHint = Utils.castView(Utils.findRequiredView(source, R.id.iv_work_hint, "field 'mIvWorkHint'"), R.id.iv_work_hint, "field 'mIvWorkHint'", ImageView.class);
    View view;
    // One local variable is reused for the three containers, because each listener only needs to
    // be attached once.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_series, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
