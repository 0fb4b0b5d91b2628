/*
 * ButterKnife binding for SharePopup. It resolves the three share buttons and the preview
 * ImageView into the popup's fields, and routes clicks from the three share buttons and the cancel
 * button to onViewClicked through debouncing listeners. The ImageView gets no click handler. A
 * missing id, or a view of the wrong class, makes construction throw an exception that names the
 * field or method.
 */
package com.normerex.cat_practice.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SharePopup_ViewBinding implements Unbinder {
  @UiThread
  public SharePopup_ViewBinding(final SharePopup target, View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", TextView.class);
    // Debouncing keeps a quick double tap from starting two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_friend, "field 'btFriend' and method 'onViewClicked'");
    target.btFriend = Utils.castView(view, R.id.bt_friend, "field 'btFriend'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_circle, "field 'btCircle' and method 'onViewClicked'");
    target.btCircle = Utils.castView(view, R.id.bt_circle, "field 'btCircle'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
      }
    });
    target.iv = Utils.castView(Utils.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'", ImageView.class);
    // Cancel is wired for clicks only and has no field.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind releases nothing.
   */
  @Override
  public void unbind() {}
}
