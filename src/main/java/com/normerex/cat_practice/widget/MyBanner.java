/*
 * Banner that shares drag gestures with scrolling ancestors and ties its playback to window focus.
 * dispatchTouchEvent records where a gesture starts. On each later event it lets ancestors
 * intercept only while the movement so far is more vertical than horizontal.
 */
package com.normerex.cat_practice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.normerex.cat_practice.bean.BannerBean;
import com.normerex.cat_practice.module.home.adapter.HomeBannerAdapter;
import com.youth.banner.Banner;

/**
 * 自定义轮播图，处理事件拦截
 */
public class MyBanner extends Banner {
    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set only on ACTION_DOWN; every later event in the gesture is measured from this point.
     */
    private float startX;
    private float startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;

            default:
                // Example: moving 30 px right and 10 px down counts as horizontal, so ancestors
                // are asked not to intercept. Equal distances also count as horizontal.
                float currentY = ev.getY();
                float currentX = ev.getX();
                //如果x轴上的距离大于y轴，说明是X轴方向，禁止父控件拦截；否则允许父控件拦截
                if (Math.abs(currentY - startY) > Math.abs(currentX - startX)) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // The event is always dispatched normally; only the interception request to ancestors
        // changes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Calls the banner's start when the window gains focus and stop when it loses focus.
        if (hasWindowFocus) {
            start();
        } else {
            stop();
        }
    }
}
