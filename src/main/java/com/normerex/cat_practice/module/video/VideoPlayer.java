/*
 * JzvdStd subclass that adds two text buttons during init, a speed label in the bottom bar and a
 * hidden back button in the top bar, and shows the host activity's completion layout when playback
 * ends. setSpeed changes the engine's rate and keeps the label in step.
 */
package com.normerex.cat_practice.module.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * 视频播放页的播放器：JzvdStd 加倍速
 */
public class VideoPlayer extends JzvdStd {
    public PopupWindow clarityPopup;
    /** 底栏的倍速按钮，显示当前倍速 */
    public TextView speedText;
    /** 顶栏的返回按钮，默认隐藏，从灯条进入时才显示 */
    public TextView I0;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        speedText = newButton(context, "1.0X");
        // Inserting at childCount - 1 puts the speed label just before the bar's last existing
        // child.
        bottomContainer.addView(speedText, bottomContainer.getChildCount() - 1);
        I0 = newButton(context, "返回");
        I0.setVisibility(View.GONE);
        topContainer.addView(I0, 0);
    }

    public static TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        // 8 dp in pixels, e.g. 16 px at density 2.0; the cast drops any fraction.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        button.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * 播放完毕时显示视频播放页的“重新播放/返回”
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Only a VideoPlayerActivity host has layoutComplete; in any other context the player just
        // completes.
        if (getContext() instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity) getContext()).layoutComplete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置播放倍速，播放器未准备好时不生效；按钮显示新的倍速
     */
    public void setSpeed(float speed) {
        if (mediaInterface != null) {
            mediaInterface.setSpeed(speed);
        }
        // Java float formatting gives 1.5f as "1.5X" and 1.0f as "1.0X", matching the initial
        // text; the label updates even when mediaInterface is null.
        speedText.setText(speed + "X");
    }
}
