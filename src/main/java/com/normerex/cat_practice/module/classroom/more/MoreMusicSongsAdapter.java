/*
 * Binds song rows whose look switches on isSelect: the name colour, an indicator, the icon, the
 * row background and the text colours all follow the selection. A second text line shows either
 * the book name or the original page number, depending on the constructor flag.
 */
package com.normerex.cat_practice.module.classroom.more;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.MusicBean;

/**
 * @description: 更多童谣
 */
public class MoreMusicSongsAdapter extends CommonBaseAdapter<MusicBean> {
  //是否显示原书信息
  public final boolean showFormerPage;

  public MoreMusicSongsAdapter(Context c, boolean showFormerPage) {
    super(c, null, false);
    this.showFormerPage = showFormerPage;
  }
  /**
   * Behaves like passing false, so the second line always shows the book name.
   */
  public MoreMusicSongsAdapter(Context c) {
    super(c, null, false);
    this.showFormerPage = false;
  }

  @Override
  public int getItemLayoutId() {
    return 2131492990;
  }

  @Override
  public void convert(ViewHolder holder, MusicBean item, int position) {
    holder.setText(2131297182, item.getMusicName());
    holder.setVisibility(2131297149, item.isSelect() ? View.VISIBLE : View.GONE);
    ImageView iv = holder.getView(2131296674);
    iv.setBackgroundResource(item.isSelect() ? 2131623973 : 2131623972);
    RelativeLayout rlLable = holder.getView(2131296939);
    if (item.isSelect()) {
      rlLable.setBackgroundResource(2131230845);
    } else {
      rlLable.setBackgroundResource(2131099701);
    }
    int songColor = Color.parseColor(item.isSelect() ? "#EA9800" : "#666666");
    TextView callView = holder.getView(2131297182);
    callView.setTextColor(songColor);
    // 是否显示页码
    boolean showFormerPage = false;
    if (!this.showFormerPage) {
      holder.setText(2131297137, item.getBookName());
      showFormerPage = true;
    } else if (item.getFormerPageNo()!=0) {
      holder.setText(2131297137, "原书页码：第" + item.getFormerPageNo() + "页");
      showFormerPage = true;
    }
    //是否显示原书页码
    if (showFormerPage) {
      int songCodeColor = Color.parseColor(item.isSelect() ? "#E1B356" : "#999999");
      TextView callView2 = holder.getView(2131297137);
      callView2.setTextColor(songCodeColor);
    }
    // Visibility is set on every bind so a recycled row does not keep the line from its previous
    // item.
    holder.setVisibility(2131297137, showFormerPage ? View.VISIBLE : View.GONE);
  }
}
