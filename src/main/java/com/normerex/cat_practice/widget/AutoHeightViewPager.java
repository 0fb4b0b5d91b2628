/*
 * Sizes a ViewPager to the height of the page on display instead of a fixed height. Callers put
 * each page's view in pageViews under its page index and report the shown page through
 * setCurrentPage. onMeasure then measures that view with no height limit and forces the pager to
 * exactly that many pixels. currentHeight carries the last measured height between measure passes
 * and into setCurrentPage.
 */
package com.normerex.cat_practice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 重写viewPager测量高度
 */
public class AutoHeightViewPager extends ViewPager {

    /**
     * currentHeight starts at 0, so the pager measures to zero height until a registered page has
     * been measured.
     */
    public int currentPage, currentHeight = 0;
    public final HashMap<Integer, View> pageViews = new LinkedHashMap<>();

    public AutoHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置当前页号
     * @param currentPage 页号
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;

        // The size test assumes keys 0..n-1: with three pages, page 2 passes and page 3 is
        // skipped. The height applied is the one from the previous measure pass, and the cast
        // requires the parent to supply LinearLayout params.
        if (pageViews.size() > currentPage) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, currentHeight);
            } else {
                layoutParams.height = currentHeight;
            }
            setLayoutParams(layoutParams);
        }
    }

    /**
     * 重写测量函数
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageViews.size() > currentPage) {
            View currentView = pageViews.get(currentPage);
            if (currentView != null) {
                // An UNSPECIFIED height lets the page report its full content height. Only the
                // width stays bound to the pager's own spec.
                int wrapContent = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                currentView.measure(widthMeasureSpec, wrapContent);
                currentHeight = currentView.getMeasuredHeight();
            }
        }
        int newSpec = MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newSpec);
    }
}
