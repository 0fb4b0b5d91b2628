/*
 * Binds WebViewActivity's views from an inflated layout and routes its clicks. The constructor
 * looks up each required view by id, casts it into the matching activity field, and gives the
 * start and back buttons debouncing listeners that both call onViewClicked. A missing view or one
 * of the wrong type makes the lookup throw with the quoted field description, so the layout must
 * contain every listed id. unbind is empty, so fields and listeners stay set after unbinding.
 */
package com.normerex.cat_practice.module.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.widget.NoNetworkView;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity_ViewBinding implements Unbinder {

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", FrameLayout.class);
    target.topBar = Utils.castView(Utils.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'tvTitle'"), R.id.title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'", WebView.class);
    target.noDataView = Utils.castView(Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'"), R.id.no_data_view, "field 'noDataView'", NoNetworkView.class);
    View view;
    // tv_start needs both a field and a listener, so its view is kept in a local; iv_back only
    // gets a listener and fills no field.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    // Clicks that follow too closely after one already being handled are dropped, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
