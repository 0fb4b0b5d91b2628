/*
 * Placeholder for an empty result: a full-size, centring LinearLayout that inflates one layout
 * holding an icon and a message, with setters for both.
 */
package com.normerex.cat_practice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.normerex.cat_practice.R;

/**
 * 无数据显示控件
 */
public class NoDataView extends LinearLayout {

    public View contentView;
    public ImageView imageView;
    public TextView messageView;

    public NoDataView(Context context) {
        super(context);

        initView(context);
    }

    public NoDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public NoDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        // Inflated without a root, so the layout's root attributes never become params. addView
        // then gives it default LinearLayout params, and the centre gravity positions it.
        contentView = LayoutInflater.from(context).inflate(2131492960, null);
        messageView = contentView.findViewById(R.id.no_data_text);
        imageView = contentView.findViewById(R.id.no_data_icon);
        addView(contentView);
    }

    /**
     * Each constructor runs initView first, so imageView and messageView are looked up before
     * these setters can be called.
     */
    public void setImage(int imageId) {
        imageView.setImageResource(imageId);
    }

    public void setText(String message) {
        messageView.setText(message);
    }
}
