/*
 * Fills each music row from a MusicBean. The adapter's fixed mode chooses how the names are set,
 * whether the book name shows, the row's side margins and whether an extra click target appears.
 * Per-item flags on the bean toggle three marker views.
 */
package com.normerex.cat_practice.module.music;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.utils.AppUtils;

import app.adapter.listener.ItemClickListener;

import app.music.detail.MusicPresenter;

/**
 * Binds MusicBean rows. The mode fixed at construction decides the row: 105 sets the texts via
 * AppUtils.setHighlightText, 104 hides the book name, 101 drops the side margins, and 102 shows a clickable
 * extra view.
 */
public class MusicAdapter extends CommonBaseAdapter<MusicBean> {
    /**
     * Fixed for the adapter's life, so every row of one adapter is drawn the same way.
     */
    public final int mode;
    /**
     * Stays null when the two-argument constructor is used.
     */
    public MusicPresenter musicPresenter;

    @Override
    public int getItemLayoutId() {
        return 2131492992;
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    public MusicAdapter(Context context, int i) {
        super(context, null, false);
        this.mode = i;
    }

    public MusicAdapter(Context context, int i, MusicPresenter musicPresenter) {
        super(context, null, false);
        this.mode = i;
        this.musicPresenter = musicPresenter;
    }

    @Override
    public void convert(ViewHolder viewHolder, MusicBean obj, final int i) {
        final MusicBean musicBean = (MusicBean) obj;
        if (this.mode == 105) {
            AppUtils.setHighlightText((TextView) viewHolder.getView(2131297137), musicBean.getBookName());
            AppUtils.setHighlightText((TextView) viewHolder.getView(2131297182), musicBean.getMusicName());
        } else {
            // TextUtils.isEmpty treats null and an empty string alike, so both reach setText as an
            // empty string.
            String musicName = musicBean.getMusicName();
            viewHolder.setText(2131297182, TextUtils.isEmpty(musicName) ? "" : musicName);
            String bookName = musicBean.getBookName();
            if (TextUtils.isEmpty(bookName)) {
                bookName = "";
            }
            viewHolder.setText(2131297137, bookName);
        }
        if (this.mode == 104) {
            viewHolder.setVisibility(2131297137, 8);
        } else {
            viewHolder.setVisibility(2131297137, 0);
        }
        // The cast holds only if the item view carries RecyclerView.LayoutParams. Both margins
        // come from the same dimension resource, and setting the params again applies the change.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.convertView.getLayoutParams();
        if (this.mode == 101) {
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
        } else {
            layoutParams.setMarginStart(this.context.getResources().getDimensionPixelSize(2131165365));
            layoutParams.setMarginEnd(this.context.getResources().getDimensionPixelSize(2131165365));
        }
        viewHolder.convertView.setLayoutParams(layoutParams);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Each branch sets the view either way,
        // so a recycled holder does not keep the previous bean's state.
        if (musicBean.isSelect()) {
            viewHolder.setVisibility(2131297278, 0);
        } else {
            viewHolder.setVisibility(2131297278, 8);
        }
        // Only the value 1 shows these badges; any other isFree or isShare value hides them.
        viewHolder.getView(2131296679).setVisibility(musicBean.getIsFree() == 1 ? 0 : 8);
        viewHolder.getView(2131296685).setVisibility(musicBean.getIsShare() == 1 ? 0 : 8);
        // The listener captures this bean and the bind-time position i. Returning here skips the
        // hide below.
        if (this.mode == 102) {
            viewHolder.getView(2131296660).setVisibility(0);
            viewHolder.setOnClickListener(2131296660, new ItemClickListener(this, musicBean, i));
            return;
        }
        viewHolder.getView(2131296660).setVisibility(8);
    }
}
