package com.normerex.cat_practice.module.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import cn.jzvd.JzvdStd;

/**
 * 视频播放页的播放器：JzvdStd 加倍速
 */
public class VideoPlayer extends JzvdStd {
    public PopupWindow clarityPopup;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置播放倍速，播放器未准备好时不生效
     */
    public void setSpeed(float speed) {
        if (mediaInterface != null) {
            mediaInterface.setSpeed(speed);
        }
    }
}
