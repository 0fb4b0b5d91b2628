/*
 * Supplies the home banner carousel with one image page per BannerBean. onCreateHolder inflates
 * item_banner into a BannerViewHolder, and onBindView casts the holder and item back and loads the
 * bean's picture URL into that holder's ImageView with Glide. Beans flagged as GIF are requested
 * as GifDrawable so they animate, and all others as plain Drawable; both requests use the same
 * resource id for placeholder and error. The context kept from the constructor drives inflation
 * and every Glide request, and nothing is loaded while AppUtils.isContextValid rejects it.
 */
package com.normerex.cat_practice.module.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.BannerBean;
import com.normerex.cat_practice.utils.AppUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class HomeBannerAdapter extends BannerAdapter {
    /**
     * Used both to inflate pages and as the Glide.with scope, so every load is guarded by a
     * validity check on this same context.
     */
    public Context context;
    public HomeBannerAdapter(Context context, List<BannerBean> imageUrlList){
        super(imageUrlList);
        this.context = context;
    }

    @Override
    public Object onCreateHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent supplies its layout params, while attachToRoot false leaves adding
        // the view to the banner's own view management.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, viewGroup, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // The base class hands over holder and item as Object, so these casts rely on each holder
        // coming from onCreateHolder and each list element being a BannerBean; any other type
        // throws ClassCastException here.
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        BannerBean bannerBean = (BannerBean) data;
        if (AppUtils.isContextValid(context)) {
            String pictUrl = bannerBean.getPictUrl();
            ImageView imageView = bannerViewHolder.bannerImage;
            // The flag alone picks the decoder: asGif yields an animated GifDrawable, asDrawable a
            // general drawable, and both paths end with the same placeholder, error and target
            // view.
            if (bannerBean.isGif()) {
                if (AppUtils.isContextValid(context)) {
                    RequestManager requestManager = Glide.with(context);
                    RequestBuilder<GifDrawable> builder = requestManager.asGif();
                    builder.load(pictUrl);
                    builder.placeholder(2131624072).error(2131624072).into(imageView);
                }
            } else if (AppUtils.isContextValid(context)) {
                RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
                builder.load(pictUrl);
                builder.placeholder(2131624072).error(2131624072).into(imageView);
            }
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView bannerImage;

        /**
         * Looks up banner_image once per holder so binds reuse the stored reference instead of
         * searching the item view each time.
         */
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.banner_image);
        }
    }
}
