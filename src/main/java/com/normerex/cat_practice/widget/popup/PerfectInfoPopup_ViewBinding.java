/*
 * Binds tv_pop_notice from the given view into tvPopNotice. It throws an exception naming the
 * field if the id is absent or the view is not a TextView, and unbind does nothing.
 */
package com.normerex.cat_practice.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;

import butterknife.internal.Utils;

public class PerfectInfoPopup_ViewBinding implements Unbinder {
  @UiThread
  public PerfectInfoPopup_ViewBinding(PerfectInfoPopup target, View source) {

    target.tvPopNotice = Utils.castView(Utils.findRequiredView(source, R.id.tv_pop_notice, "field 'tvPopNotice'"), R.id.tv_pop_notice, "field 'tvPopNotice'", TextView.class);
  }

  @Override
  public void unbind() {}
}
