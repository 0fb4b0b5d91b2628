/*
 * Binds book items into list rows. Each row gets a click handler, a rounded cover image loaded
 * with Glide, and the book name. The first few rows, counted by the constructor argument, also get
 * an extra top margin.
 */
package com.normerex.cat_practice.module.classroom.more;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import app.classroom.selector.ItemActionListener;

/**
 * @description: 更多图书
 */
public class MoreFavBooksAdapter extends CommonBaseAdapter<BookBean> {
  /**
   * Rows whose position is below this count get the top margin. For example, with 3, positions 0,
   * 1 and 2 get it and position 3 gets 0.
   */
  public int marginItemCount;
  public MoreFavBooksAdapter(Context c, int moreFavBooks) {
    super(c, null, false);
    marginItemCount = moreFavBooks;
  }

  @Override
  public int getItemLayoutId() {
    return 2131492991;
  }

  @Override
  public void convert(ViewHolder holder, BookBean item, final int position) {
    LinearLayout book = holder.getView(2131296940);
    book.setOnClickListener(new ItemActionListener(this, holder, item, position));
    RoundedImageView bookBmp = holder.getView(2131296650);
    // Image loading is skipped when no context is held, and the view keeps whatever it showed
    // before.
    if (context != null) {
      Glide.with(context).load(item.getCoverUrl())
          .transform(new RoundedCorners(AppUtils.getDimensionPixel(2131165387)))
          .placeholder(2131623968)
          .error(2131623968)
          .into(bookBmp);
    }
    holder.setText(2131297137, item.getBookName());
    View itemView = holder.itemView;
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
    // A row that is not yet attached may have no layout params; full width and wrap-content height
    // are used in that case.
    if (layoutParams == null) {
      layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
    if (position < marginItemCount) {
      layoutParams.topMargin = (int) (context.getResources().getDimension(2131165332));
    } else {
      // Resetting to zero matters because a recycled holder keeps the margin of the row it showed
      // before.
      layoutParams.topMargin = 0;
    }
    itemView.setLayoutParams(layoutParams);
  }
}
