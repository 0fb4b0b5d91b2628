/*
 * Reserves a title band above each item that opens a letter group, and paints the group's letter
 * into that band. getItemOffsets and onDraw both ask startsGroup, which compares the first letters
 * that letterAt reads from a SideItemAdapter; items of any other adapter get no band.
 * TitleAttributes supplies the band height, text size and padding in density-scaled pixels, along
 * with the colors.
 */
package com.normerex.cat_practice.widget.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.module.login.SideItemAdapter;

/**
 * 字母分组标题：每组第一项上方画出该组的首字母
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    public final TitleAttributes attributes;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        paint.setTextSize(attributes.textSize);
    }

    /**
     * 第 position 项的首字母；不是国家数据的项返回 null
     */
    public static String letterAt(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A view that is not attached to a position reports -1 (RecyclerView.NO_POSITION), and the
        // negative check turns that into no title.
        if (!(adapter instanceof SideItemAdapter) || position < 0) {
            return null;
        }
        SideItemAdapter sideItemAdapter = (SideItemAdapter) adapter;
        if (sideItemAdapter.data == null || position >= sideItemAdapter.data.size()) {
            return null;
        }
        return sideItemAdapter.getFirstNameAt(position);
    }

    /**
     * 组内第一项（首字母和上一项不同）才有标题
     */
    public static boolean startsGroup(RecyclerView parent, int position) {
        String letter = letterAt(parent, position);
        // Position 0 opens a group whenever it has a letter. A later item opens one when its
        // letter differs from the previous item's letter; a null previous letter counts as
        // different.
        return letter != null && (position == 0 || !TextUtils.equals(letter, letterAt(parent, position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsGroup(parent, parent.getChildAdapterPosition(view)) ? attributes.titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsGroup(parent, position)) {
                continue;
            }
            // The band fills the gap that getItemOffsets left above the child's top, so it scrolls
            // with the item.
            int bottom = child.getTop();
            paint.setColor(attributes.backgroundColor);
            c.drawRect(parent.getPaddingLeft(), bottom - attributes.titleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            paint.setColor(attributes.textColor);
            c.drawText(letterAt(parent, position), parent.getPaddingLeft() + attributes.textPadding,
                    bottom - (attributes.titleHeight - attributes.textSize) / 2f, paint);
        }
    }

    /**
     * 标题的高度、字号、颜色
     */
    public static class TitleAttributes {
        public int titleHeight;
        public float textSize;
        public int textPadding;
        public int textColor = Color.parseColor("#666666");
        public int backgroundColor = Color.parseColor("#F5F5F5");

        public TitleAttributes(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // At density 3 this gives an 84-pixel band, 42-pixel text and 48 pixels of padding.
            titleHeight = (int) (28 * density);
            textSize = 14 * density;
            textPadding = (int) (16 * density);
        }
    }
}
