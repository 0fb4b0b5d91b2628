/*
 * JzvdStd subclass for the classroom page that only aliases the built-in clarity view. speedText
 * and clarityPopup are public fields this class never assigns, so they stay null until other code
 * sets them.
 */
package com.normerex.cat_practice.module.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * 教室页里的视频播放器
 */
public class ClassroomVideoPlayer extends JzvdStd {
    public TextView speedText;
    public TextView clarityText;
    public PopupWindow clarityPopup;

    public ClassroomVideoPlayer(Context context) {
        super(context);
    }

    public ClassroomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // super.init runs first because the parent's init sets up the clarity view aliased below.
        super.init(context);
        // 清晰度显示在 JzvdStd 自带的清晰度按钮上
        clarityText = clarity;
    }
}
