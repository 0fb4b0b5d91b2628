/*
 * Connects PerfectInfoActivity's layout to its fields and click handling. The constructor looks up
 * each required view in source by resource id, casts it to the field's type and stores it on
 * target. The tappable views also get a debounced listener that forwards to target.onViewClicked.
 * A view that is both a field and a click target is looked up once and used for both steps, while
 * views that only take clicks are not stored. ButterKnife's findRequiredView throws when an id is
 * absent, so the layout must contain every id listed here.
 */
package com.normerex.cat_practice.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    target.layoutEditTitle = Utils.castView(Utils.findRequiredView(source, 2131296721, "field 'layoutEditTitle'"), 2131296721, "field 'layoutEditTitle'", RelativeLayout.class);
    target.layoutPerfectTitle = Utils.castView(Utils.findRequiredView(source, 2131296738, "field 'layoutPerfectTitle'"), 2131296738, "field 'layoutPerfectTitle'", RelativeLayout.class);
    View view;
    // The shared view variable lets one lookup serve both the field cast and the listener.
    view = Utils.findRequiredView(source, 2131297214, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, 2131297214, "field 'tvSkip'", TextView.class);
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeadIcon = Utils.castView(Utils.findRequiredView(source, 2131296665, "field 'ivHeadIcon'"), 2131296665, "field 'ivHeadIcon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, 2131297209, "field 'tvFemale' and method 'onViewClicked'");
    target.tvFemale = Utils.castView(view, 2131297209, "field 'tvFemale'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297210, "field 'tvMale' and method 'onViewClicked'");
    target.tvMale = Utils.castView(view, 2131297210, "field 'tvMale'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The nickname EditText is a click target too, so taps on it also go through onViewClicked.
    view = Utils.findRequiredView(source, 2131296514, "field 'etNickname' and method 'onViewClicked'");
    target.etNickname = Utils.castView(view, 2131296514, "field 'etNickname'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthday = Utils.castView(Utils.findRequiredView(source, 2131297134, "field 'tvBirthday'"), 2131297134, "field 'tvBirthday'", TextView.class);
    // This view takes clicks only and is not stored on target.
    Utils.findRequiredView(source, 2131296405, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, 2131296728, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, 2131296712, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, 2131296407, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Leaves the fields and listeners set on target; nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
