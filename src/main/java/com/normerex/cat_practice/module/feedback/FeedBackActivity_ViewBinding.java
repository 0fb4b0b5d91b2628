/*
 * Binds FeedBackActivity's five fields, the add-photo image among them, and sends clicks on three
 * views to onViewClicked through debounced listeners. The add-photo view is both a field and a
 * click target, so a single lookup serves both.
 */
package com.normerex.cat_practice.module.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * @description: 问题反馈
 */
public class FeedBackActivity_ViewBinding implements Unbinder {

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    target.rvFeed = Utils.castView(Utils.findRequiredView(source, 2131296966, "field 'rvFeed'"), 2131296966, "field 'rvFeed'", RecyclerView.class);
    target.etFeed = Utils.castView(Utils.findRequiredView(source, 2131296513, "field 'etFeed'"), 2131296513, "field 'etFeed'", EditText.class);
    target.tvCounts = Utils.castView(Utils.findRequiredView(source, 2131297148, "field 'tvCounts'"), 2131297148, "field 'tvCounts'", TextView.class);
    target.rvPhoto = Utils.castView(Utils.findRequiredView(source, 2131296968, "field 'rvPhoto'"), 2131296968, "field 'rvPhoto'", RecyclerView.class);
    View view = Utils.findRequiredView(source, 2131296330, "field 'addPhoto' and method 'onViewClicked'");
    target.addPhoto = Utils.castView(view, 2131296330, "field 'addPhoto'", ImageView.class);
    // The listener is set on the same object that was just stored in addPhoto.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296405, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296407, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

  }

  /**
   * The body is empty, so nothing is released on unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
