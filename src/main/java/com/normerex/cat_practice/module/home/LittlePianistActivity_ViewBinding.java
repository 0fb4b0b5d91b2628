/*
 * Binds LittlePianistActivity's views from a source view: it finds the required RecyclerView and
 * RelativeLayout by id and assigns them to the target's fields, then attaches debounced click
 * listeners to the back and login images that forward to onViewClicked. findRequiredView throws
 * when an id is missing and castView throws when the view is of another type, each naming the
 * quoted field or method in the message.
 */
package com.normerex.cat_practice.module.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LittlePianistActivity_ViewBinding implements Unbinder {
    @UiThread
  public LittlePianistActivity_ViewBinding(final LittlePianistActivity target, View source) {
    target.recyclerMusician = Utils.castView(Utils.findRequiredView(source, R.id.recycler_musician, "field 'recyclerMusician'"), R.id.recycler_musician, "field 'recyclerMusician'", RecyclerView.class);
    target.layoutLogin = Utils.castView(Utils.findRequiredView(source, R.id.layout_login, "field 'layoutLogin'"), R.id.layout_login, "field 'layoutLogin'", RelativeLayout.class);
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap on
    // back reaches onViewClicked once.
    Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener()
        {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Both listeners call the same onViewClicked, which tells the views apart by id.
    Utils.findRequiredView(source, R.id.img_login, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener()
        {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
