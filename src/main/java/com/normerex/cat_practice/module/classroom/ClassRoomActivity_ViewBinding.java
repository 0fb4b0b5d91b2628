/*
 * Wires ClassRoomActivity to its layout through ButterKnife. Six fields are looked up in the
 * source view and cast to their widget types. Ten views get debounced click listeners, and every
 * one of them forwards to target.onViewClicked, so the activity must tell the clicks apart by the
 * view it receives.
 */
package com.normerex.cat_practice.module.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClassRoomActivity_ViewBinding implements Unbinder {
  /**
   * Must run on the UI thread with a source hierarchy that contains every id used here.
   * findRequiredView fails on a missing id instead of returning null, and castView fails if the
   * view found is not of the named class.
   */
  @UiThread
  public ClassRoomActivity_ViewBinding(final ClassRoomActivity target, View source) {
    // The quoted description is used only in the error message when the lookup or cast fails.
    target.title = Utils.castView(Utils.findRequiredView(source, 2131297223, "field 'title'"), 2131297223, "field 'title'", TextView.class);
    target.tvSubTitle = Utils.castView(Utils.findRequiredView(source, 2131297218, "field 'tvSubTitle'"), 2131297218, "field 'tvSubTitle'", TextView.class);
    target.ivFavorites = Utils.castView(Utils.findRequiredView(source, 2131296663, "field 'ivFavorites'"), 2131296663, "field 'ivFavorites'", ImageView.class);
    target.mTvFavorite = Utils.castView(Utils.findRequiredView(source, 2131297158, "field 'mTvFavorite'"), 2131297158, "field 'mTvFavorite'", TextView.class);
    // The view with this id must be a RecyclerView, and the one on the next line a
    // ConstraintLayout, or castView fails.
    target.llMusicContent = Utils.castView(Utils.findRequiredView(source, 2131296781, "field 'llMusicContent'"), 2131296781, "field 'llMusicContent'", RecyclerView.class);
    target.mWebViewLoadingFail = Utils.castView(Utils.findRequiredView(source, 2131296784, "field 'mWebViewLoadingFail'"), 2131296784, "field 'mWebViewLoadingFail'", ConstraintLayout.class);
    // One local is reused for each click target. DebouncingOnClickListener shares a single enabled
    // flag across all its instances, so after one click, further clicks on any bound view are
    // dropped until the main thread re-enables the flag.
    View view;
    view = Utils.findRequiredView(source, 2131296405, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through unchanged, so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296681, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296683, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296689, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296664, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296780, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296750, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296782, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296682, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296776, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The body is empty, so unbinding clears neither the bound fields nor the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
