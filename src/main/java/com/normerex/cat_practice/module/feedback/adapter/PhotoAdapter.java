package com.normerex.cat_practice.module.feedback.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.utils.AppUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

public class PhotoAdapter extends CommonBaseAdapter {


    public PhotoAdapter(Context context) {
        super(context,null,false);
    }

    @Override
    public void convert(ViewHolder viewHolder, Object item, int position) {
        // Items must be Strings; any other item type throws ClassCastException here.
        String realPath = (String) item;
        if (SdkVersionUtils.isQ()) {
            // On this branch the stored string is used unchanged as a Uri, so it must already be
            // in Uri form, such as a content string.
            Uri uri = Uri.parse(realPath);
            ImageView imageView = (ImageView) viewHolder.getView(R.id.my_pic);
            // 上下文可用时才加载图片
            if (AppUtils.isContextValid(context)) {
                Glide.with(context).load(uri).into(imageView);
            }
        } else {
            String path = "file://" + realPath;
            ImageView imageView = (ImageView) viewHolder.getView(R.id.my_pic);
            if (AppUtils.isContextValid(context)) {
                Glide.with(context).load(path).into(imageView);
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feedback_photo;
    }
}
