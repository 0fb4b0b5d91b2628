/*
 * ButterKnife binding that finds the required RecyclerView with id rv in the inflated view and
 * assigns it to RankFragment.rv. unbind releases nothing.
 */
package com.normerex.cat_practice.module.rank;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;

import butterknife.internal.Utils;

public class RankFragment_ViewBinding implements Unbinder {
  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {

    target.rv = Utils.castView(Utils.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // 没有需要释放的绑定
  }
}
