/*
 * Placeholder for a lost connection: a full-size, centring LinearLayout that inflates a layout
 * with back and refresh buttons and lets callers attach click listeners to them.
 */
package com.normerex.cat_practice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.normerex.cat_practice.R;

/**
 * 断网/无数据后显示的界面
 */
public class NoNetworkView extends LinearLayout {

    public View contentView;
    public TextView backButton, refreshButton;

    public NoNetworkView(Context context) {
        super(context);

        initView(context);
    }

    public NoNetworkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public NoNetworkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        // Inflated with a null root, so the layout's root params are not applied. addView gives it
        // default LinearLayout params, and the centre gravity positions it.
        contentView = LayoutInflater.from(context).inflate(2131492961, null);
        backButton = contentView.findViewById(R.id.no_network_back);
        refreshButton = contentView.findViewById(R.id.no_network_refresh);
        addView(contentView);
    }

    /**
     * Each constructor calls initView first, so these setters work right after construction. A
     * later call replaces the earlier listener on that button.
     */
    public void setOnBackListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnRefreshListener(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
