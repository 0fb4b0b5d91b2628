/*
 * Binds PianistBean items into one of two card layouts, chosen by the style given to the
 * constructor: style 1 selects the doing-little-pianist layout and any other value the
 * lately-practice layout. convert fills name and duration, loads the cover image URL into the head
 * view with Glide when the adapter's context is valid, and attaches a DispatchingClickListener
 * carrying this adapter and the bound bean to that head view.
 */
package com.normerex.cat_practice.module.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.PianistBean;
import com.normerex.cat_practice.utils.AppUtils;

import app.click.DispatchingClickListener;

import com.bumptech.glide.Glide;

public class LittlePianistAdapter extends CommonBaseAdapter {

    public int layoutStyle;

    public LittlePianistAdapter(Context context, int style) {
        // Starts with null as the initial data list and false as the third option; items reach the
        // adapter through the base class later.
        super(context, null, false);
        layoutStyle = style;
    }

    @Override
    public int getItemLayoutId() {
        return layoutStyle == 1 ? R.layout.square_item_doing_little_pianist : R.layout.square_item_lately_practice;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        PianistBean pianistBean = (PianistBean) o;
        holder.setText(R.id.little_pianist_name, pianistBean.getName());
        holder.setText(R.id.tv_duration, pianistBean.getDuration());
        Context context = this.context;
        String coverImageUrl = pianistBean.getCoverImageUrl();
        ImageView headView = (ImageView) holder.getView(R.id.little_pianist_head);
        // The image load is skipped for an invalid context, but text and the click listener are
        // still bound, so the row stays usable without its picture.
        if (AppUtils.isContextValid(context)) {
            RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
            builder.load(coverImageUrl);
            builder.into(headView);
        }
        // A new listener is built on every bind so it carries the bean for this position rather
        // than one left from a recycled row.
        holder.setOnClickListener(R.id.little_pianist_head, new DispatchingClickListener(this, pianistBean));
    }
}
