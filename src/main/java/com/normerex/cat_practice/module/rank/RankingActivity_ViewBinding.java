/*
 * ButterKnife binding for RankingActivity. The constructor finds each required view in the source
 * layout, casts it to the field's declared type and assigns it to the activity. The five clickable
 * views (back, both season tabs, exit and open) also get a DebouncingOnClickListener that forwards
 * to onViewClicked, which dispatches on the view id. findRequiredView fails when an id is missing,
 * so the layout and these fields must stay in step. unbind clears nothing, so the activity keeps
 * its view references.
 */
package com.normerex.cat_practice.module.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankingActivity_ViewBinding implements Unbinder {
  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target, View source) {

    // One local is reused for each clickable view, so the same instance is both cast into the
    // field and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The debouncing listener ignores further clicks that arrive right after one has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_current_season, "field 'currentSeason' and method 'onViewClicked'");
    target.currentSeason = Utils.castView(view, R.id.ll_current_season, "field 'currentSeason'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_last_season, "field 'lastSeason' and method 'onViewClicked'");
    target.lastSeason = Utils.castView(view, R.id.ll_last_season, "field 'lastSeason'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Display-only views are bound without a listener.
    target.tvCurrentSeason = Utils.castView(Utils.findRequiredView(source, R.id.tv_current_season, "field 'tvCurrentSeason'"), R.id.tv_current_season, "field 'tvCurrentSeason'", TextView.class);

    target.tvRanking = Utils.castView(Utils.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'"), R.id.tv_ranking, "field 'tvRanking'", TextView.class);

    target.ivRanking = Utils.castView(Utils.findRequiredView(source, R.id.iv_ranking, "field 'ivRanking'"), R.id.iv_ranking, "field 'ivRanking'", ImageView.class);

    // The cast must match the field's RoundedImageView type. A layout with a different view class
    // at this id fails here.
    target.iv = Utils.castView(Utils.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'", RoundedImageView.class);

    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);

    // The exit button forwards to onViewClicked, which shows the loading dialog.
    view = Utils.findRequiredView(source, R.id.bt_exit_rank, "field 'btExitRank' and method 'onViewClicked'");
    target.btExitRank = Utils.castView(view, R.id.bt_exit_rank, "field 'btExitRank'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.tvScore = Utils.castView(Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'", TextView.class);

    // The open button forwards to onViewClicked, whose handler guards on rankOpened.
    view = Utils.findRequiredView(source, R.id.bt_open_rank, "field 'btOpenRank' and method 'onViewClicked'");
    target.btOpenRank = Utils.castView(view, R.id.bt_open_rank, "field 'btOpenRank'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The empty-state layout and its text are toggled by setEmptyVisible, which both fragments
    // call.
    target.layoutEmpty = Utils.castView(Utils.findRequiredView(source, R.id.ll_empty, "field 'layoutEmpty'"), R.id.ll_empty, "field 'layoutEmpty'", RelativeLayout.class);

    target.tvEmpty = Utils.castView(Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    // 没有需要释放的绑定
  }
}
