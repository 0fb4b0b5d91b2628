/*
 * ButterKnife binding for MusicListPopup. It resolves the three tab labels, their three hint views
 * and the panel container from the inflated layout and assigns them to the popup's public fields.
 * Only the three labels get click listeners, each forwarding to onViewClicked; the hints and the
 * container are bound as fields only. Each lookup throws an exception naming the field when its id
 * is missing.
 */
package com.normerex.cat_practice.widget.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicListPopup_ViewBinding implements Unbinder {
  @UiThread
  public MusicListPopup_ViewBinding(final MusicListPopup target, View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'mTvBook' and method 'onViewClicked'");
    target.mTvBook = Utils.castView(view, R.id.tv_book, "field 'mTvBook'", TextView.class);
    // Debouncing ignores a quick second tap on a label until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
      }
    });
    target.mViewBooKHint = Utils.findRequiredView(source, R.id.view_book_hint, "field 'mViewBooKHint'");
    view = Utils.findRequiredView(source, R.id.tv_exercise, "field 'mTvExercise' and method 'onViewClicked'");
    target.mTvExercise = Utils.castView(view, R.id.tv_exercise, "field 'mTvExercise'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
      }
    });
    target.mViewExerciseHint = Utils.findRequiredView(source, R.id.view_ex_hint, "field 'mViewExerciseHint'");
    view = Utils.findRequiredView(source, R.id.tv_favorites, "field 'mTvFavorites' and method 'onViewClicked'");
    target.mTvFavorites = Utils.castView(view, R.id.tv_favorites, "field 'mTvFavorites'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
      }
    });
    target.mViewFavoritesHint = Utils.findRequiredView(source, R.id.view_favorite_hint, "field 'mViewFavoritesHint'");
    // The container must be a FrameLayout, since castView throws otherwise and names the field.
    target.mFlContainer = Utils.castView(Utils.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'"), R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  /**
   * unbind releases nothing; fields and listeners stay set.
   */
  @Override
  public void unbind() {}
}
