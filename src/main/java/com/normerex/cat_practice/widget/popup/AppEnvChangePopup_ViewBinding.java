/*
 * ButterKnife binding for AppEnvChangePopup. The constructor looks up each button in the inflated
 * content view, stores the four environment buttons in the popup's fields and routes clicks from
 * all five buttons, cancel included, to onViewClicked. findRequiredView throws an exception naming
 * the field or method when an id is missing, so the layout must contain every id listed here.
 */
package com.normerex.cat_practice.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppEnvChangePopup_ViewBinding implements Unbinder {
  @UiThread
  public AppEnvChangePopup_ViewBinding(final AppEnvChangePopup target, View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", TextView.class);
    // DebouncingOnClickListener ignores a repeated click until the pending one has been handled,
    // so a quick double tap does not run the environment switch twice.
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
    view = Utils.findRequiredView(source, R.id.bt_st, "field 'btSt' and method 'onViewClicked'");
    target.btSt = Utils.castView(view, R.id.bt_st, "field 'btSt'", TextView.class);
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
    // Cancel is wired for clicks only and has no field, so it is looked up but never cast.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nothing is released here; fields and click listeners stay attached after unbind.
   */
  @Override
  public void unbind() {}
}
