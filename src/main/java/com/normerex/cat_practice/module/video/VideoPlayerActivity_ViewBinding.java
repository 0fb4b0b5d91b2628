/*
 * Connects VideoPlayerActivity to its layout. The constructor looks up jz_video and
 * layout_complete in the given root view and casts them into the activity's fields. It also routes
 * taps on tv_again and tv_back to onViewClicked through debouncing listeners. findRequiredView
 * throws if an id is missing, so the layout must contain all four views.
 */
package com.normerex.cat_practice.module.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    target.jzVideo = Utils.castView(Utils.findRequiredView(source, R.id.jz_video, "field 'jzVideo'"), R.id.jz_video, "field 'jzVideo'", VideoPlayer.class);
    target.layoutComplete = Utils.castView(Utils.findRequiredView(source, R.id.layout_complete, "field 'layoutComplete'"), R.id.layout_complete, "field 'layoutComplete'", LinearLayout.class);
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on either button
    // runs onViewClicked only once.
    Utils.findRequiredView(source, R.id.tv_again, "method 'onViewClicked'")
            .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
    Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'")
            .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
  }

  /**
   * Nothing is undone here: the target's fields keep their views and the listeners stay attached.
   */
  @Override
  public void unbind() {
    // 没有需要释放的绑定
  }
}
