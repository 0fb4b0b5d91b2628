/*
 * ViewPager whose drag paging can be switched off with setNoScroll. When noScroll is true it
 * neither intercepts nor consumes touch events, so drags go to children or parents and the page
 * stays put. setCurrentItem still changes pages from code. The scrollTo and setCurrentItem
 * overrides only delegate to the base class.
 */
package com.normerex.cat_practice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 设置禁用手动滑动
 */
public class NotSlideViewPager extends ViewPager {

    //是否禁止手动滑动
    public boolean noScroll = false;

    public NotSlideViewPager(Context context) {
        super(context);
    }

    public NotSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否禁止
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    /**
     * 滚动到指定位置
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * 当前索引
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * 当前索引
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * 拦截点击事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views keep their gestures instead of the pager claiming a
        // drag.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    /**
     * 重写拖动事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false reports the event as unhandled, so it goes back to the parent.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }
}
