/*
 * Grid adapter that renders MaterialBean items into item_book, with behaviour chosen by the list
 * type it was built with. convert loads the cover with rounded corners through Glide. It shows the
 * favourite, badge and delete controls only for items with a positive id, and highlights names for
 * type 108. The three constructors differ only in which collaborator they store; BookActivity uses
 * the BookListPresenter one.
 */
package com.normerex.cat_practice.module.book;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.adapter.listener.ItemClickListener;

import app.click.DispatchingClickListener;

import app.util2.ViewHelper;

import app.presenter.BookListPresenter;

import practice.PracticeRoomPresenter;

import com.bumptech.glide.Glide;

public class BookAdapter extends CommonBaseAdapter {

    /**
     * Fixed at construction. It decides which controls convert shows.
     */
    public final int type;
    /**
     * Set only by the PracticeRoomPresenter constructor; null otherwise.
     */
    public PracticeRoomPresenter listener;
    /**
     * Set only by the BookListPresenter constructor; null otherwise.
     */
    public BookListPresenter presenter;

    public BookAdapter(Context context, int type) {
        super(context,  null, false);
        this.type = type;
    }

    public BookAdapter(Context context, int type, PracticeRoomPresenter listener) {
        super(context, null,false);
        this.type = type;
        this.listener = listener;
    }

    public BookAdapter(Context context, int type, BookListPresenter presenter) {
        super(context, null, false);
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_book;
    }

    @Override
    public void convert(ViewHolder holder, Object o, final int position) {
        // Every item in the data must be a MaterialBean, or this cast throws.
        final MaterialBean bean = (MaterialBean) o;
        ViewHelper.applyClickEffect(holder.convertView);
        RoundedImageView ivCover = holder.getView(R.id.iv_book_cover);
        // Without a context the cover load is skipped and the recycled image view keeps its
        // previous content.
        if (context != null) {
            Glide.with(context)
                    .load(bean.getCoverUrl())
                    .transform(new RoundedCorners(AppUtils.getDimensionPixel(R.dimen.size_14dp)))
                    .placeholder(R.mipmap.close_icon)
                    .error(R.mipmap.close_icon)
                    .into(ivCover);
        }
        // Items with an id of zero or less get all four controls hidden.
        if (bean.getId() > 0) {
            // 105、106 类型不显示收藏按钮
            if (type != 105 && type != 106) {
                holder.setVisibility(R.id.iv_book_favorite, View.VISIBLE);
                holder.setImageResource(R.id.iv_book_favorite, bean.isFav() ?
                        R.mipmap.icon_favorite_selected : R.mipmap.icon_favorite_normal);
                // The listener gets the adapter, the bean and the bound position to act on the
                // favourite toggle.
                holder.setOnClickListener(R.id.iv_book_favorite, new ItemClickListener(this, bean, position));
                holder.setVisibility(R.id.iv_item_fignette_open_book,
                        bean.getContain() ? View.VISIBLE : View.GONE);
                holder.setVisibility(R.id.iv_item_fignette_free,
                        bean.getHasFree() ? View.VISIBLE : View.GONE);
                // 只有最近练习列表（102）可以删除
                if (this.type == 102) {
                    holder.setVisibility(R.id.iv_delete, View.VISIBLE);
                    // The delete click hands this adapter and the bean to the dispatching
                    // listener.
                    holder.setOnClickListener(R.id.iv_delete, new DispatchingClickListener(this, bean));
                } else {
                    holder.setVisibility(R.id.iv_delete, View.GONE);
                }
            } else {
                holder.setVisibility(R.id.iv_book_favorite, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.iv_book_favorite, View.GONE);
            holder.setVisibility(R.id.iv_item_fignette_open_book, View.GONE);
            holder.setVisibility(R.id.iv_item_fignette_free, View.GONE);
            holder.setVisibility(R.id.iv_delete, View.GONE);
        }
        // 108 类型的名称需要高亮显示
        if (this.type == 108) {
            // Type 108 goes through AppUtils.setHighlightText instead of plain setText.
            TextView textView = holder.getView(R.id.tv_book_name);
            AppUtils.setHighlightText(textView,  bean.getName());
        } else {
            holder.setText(R.id.tv_book_name, bean.getName());
        }
    }
}
