/*
 * Binds ServiceActivity's four views, two ImageViews and two TextViews, by id onto the target's
 * fields, then attaches debounced click listeners on the back and call views that forward to
 * onViewClicked. Each required lookup throws with the quoted field or method name when its id is
 * missing or the view has another type.
 */
package com.normerex.cat_practice.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceActivity_ViewBinding implements Unbinder {
    @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    // Each field lookup stands alone, so their order does not matter; all four must be present in
    // the layout.
    target.imgHead = Utils.castView(Utils.findRequiredView(source, R.id.img_head, "field 'imgHead'"), R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvPicTip = Utils.castView(Utils.findRequiredView(source, R.id.tv_pic_tip, "field 'tvPicTip'"), R.id.tv_pic_tip, "field 'tvPicTip'", TextView.class);
    target.imgQrCode = Utils.castView(Utils.findRequiredView(source, R.id.img_qr_code, "field 'imgQrCode'"), R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    target.tvPhoneTip = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_tip, "field 'tvPhoneTip'"), R.id.tv_phone_tip, "field 'tvPhoneTip'", TextView.class);
    Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener()
        {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // tv_call is bound only for clicks, not to a field; the activity sees it only through the view
    // id in onViewClicked.
    Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener()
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
