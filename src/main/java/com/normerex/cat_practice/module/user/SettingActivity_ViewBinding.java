/*
 * Connects SettingActivity's layout to its fields and click handling. Each required view is looked
 * up in source by resource id, cast to the field's type and stored on target. Every tappable view
 * gets a debounced listener that forwards to target.onViewClicked, where the view id picks the
 * action. findRequiredView throws when an id is absent, so the settings layout must hold all of
 * them.
 */
package com.normerex.cat_practice.module.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    target.tvCache = Utils.castView(Utils.findRequiredView(source, 2131297139, "field 'tvCache'"), 2131297139, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.castView(Utils.findRequiredView(source, 2131297234, "field 'tvVersion'"), 2131297234, "field 'tvVersion'", TextView.class);
    // switchRank is only stored here; its change listener is attached later in initViews.
    target.switchRank = Utils.castView(Utils.findRequiredView(source, 2131297050, "field 'switchRank'"), 2131297050, "field 'switchRank'", SwitchCompat.class);
    View view;
    // The detection row is both stored and tappable, so one lookup serves the cast and the
    // listener; SettingDetectObserver later shows or hides it.
    view = Utils.findRequiredView(source, 2131296387, "field 'btDetection' and method 'onViewClicked'");
    target.btDetection = Utils.castView(view, 2131296387, "field 'btDetection'", RelativeLayout.class);
    // Debouncing drops a click that comes before the main thread has re-enabled clicks after the
    // last one, so a double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.castView(Utils.findRequiredView(source, 2131297165, "field 'tvHint'"), 2131297165, "field 'tvHint'", TextView.class);
    // The hint row opens the pitch dialog through onViewClicked, and tvHint above shows the chosen
    // mode.
    view = Utils.findRequiredView(source, 2131296943, "field 'rlHint' and method 'onViewClicked'");
    target.rlHint = Utils.castView(view, 2131296943, "field 'rlHint'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The model row and switch get no click listener; initViews hides the row and wires the switch
    // itself.
    target.rlModel = Utils.castView(Utils.findRequiredView(source, 2131296947, "field 'rlModel'"), 2131296947, "field 'rlModel'", RelativeLayout.class);
    target.switchModel = Utils.castView(Utils.findRequiredView(source, 2131297049, "field 'switchModel'"), 2131297049, "field 'switchModel'", SwitchCompat.class);
    // From here on, the views take clicks only and are not kept on target.
    Utils.findRequiredView(source, 2131296405, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, 2131296378, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, 2131296382, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, 2131296375, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, 2131296413, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, 2131296380, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, 2131296394, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, 2131296945, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Leaves the fields and listeners on target; nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
