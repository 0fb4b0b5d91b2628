/*
 * Custom view that draws one row of text segments, each with its own size, color, typeface,
 * trailing spacing and vertical alignment. setText stores the list and requests layout. onMeasure
 * then prepares each segment's Paint and text bounds, sums their widths into the view width and
 * keeps the tallest height. onDraw reuses those bounds to place the segments left to right, so
 * drawing depends on a measure pass having run after the list was set.
 */
package com.normerex.cat_practice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

public class CustomStyleTextView extends View {
    public List<StyledText> items;
    /**
     * Tallest text-bounds height from the latest measure pass; bottom-aligned segments use it as
     * their baseline.
     */
    public int maxTextHeight;
    /**
     * Read from a dimension resource at construction. It is subtracted from centred baselines and
     * added to bottom ones.
     */
    public float padding;

    public CustomStyleTextView(Context context) {
        super(context);
        initPadding(context);
    }
    public CustomStyleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPadding(context);
    }
    public CustomStyleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding(context);
    }

    public void initPadding(Context context) {
        padding = context.getResources().getDimension(2131165330);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (items != null && !items.isEmpty()) {
            // x advances by each segment's measured width plus its spacing, truncated to int at
            // each step. For example, width 30 and spacing 5.5 move x from 0 to 35.
            int x = 0;
            int viewHeight = getMeasuredHeight();
            for (StyledText current : items) {
                if (current == null) continue;
                // Every y here is a text baseline, and alignment values other than 0, 1 and 2 keep
                // the top placement. Centred example: view height 60, text height 20 and padding 4
                // give (60+20)/2-4 = 36.
                float y = current.bounds.height();
                // 确定文字垂直方向位置：0 顶部，1 居中，2 底部
                if (current.alignment == 0) {
                    y = current.bounds.height();
                } else if (current.alignment == 1) {
                    y = (viewHeight + y) / 2 - padding;
                } else if (current.alignment == 2) {
                    y = maxTextHeight + padding;
                }
                canvas.drawText(current.text, x, y, current.paint);
                x = (int) (current.bounds.width() + current.spacing + x);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (items != null && !items.isEmpty()) {
            int tempLength = 0;
            maxTextHeight = 0;
            for (StyledText current : items) {
                if (current == null) continue;
                // The Paint is created lazily, but color, size and typeface are reapplied on every
                // pass. Edits to a segment therefore take effect after the next requestLayout, and
                // a null typeface falls back to bold.
                if (current.paint == null) {
                    current.paint = new Paint();
                    current.paint.setStyle(Paint.Style.FILL);
                    current.paint.setAntiAlias(true);
                }
                current.paint.setColor(current.color);
                current.paint.setTextSize(current.textSize);
                if (current.typeface != null) {
                    current.paint.setTypeface(current.typeface);
                } else {
                    current.paint.setTypeface(Typeface.DEFAULT_BOLD);
                }

                if (current.bounds == null) {
                    current.bounds = new Rect();
                }
                // text must be non-null. The bounds are the text's ink box, which drives both the
                // width sum and the baselines in onDraw.
                current.paint.getTextBounds(current.text, 0, current.text.length(), current.bounds);
                tempLength += current.bounds.width() + current.spacing;
                // maxTextHeight is reset at the start of each pass and holds the tallest item.
                maxTextHeight = Math.max(maxTextHeight, current.bounds.height());
            }
            float dimension = getContext().getResources().getDimension(2131165453);
            // The incoming specs are ignored. Width is the sum of widths and spacings, and height
            // is the tallest text plus a second dimension resource.
            setMeasuredDimension(tempLength, (int) (maxTextHeight + dimension));
        } else {
            // 如果没有数据，则不绘制，模块高度置0
            super.onMeasure(0, 0);
        }
    }

    public void setText(List<StyledText> items) {
        // A null list is ignored and the previous segments stay shown. requestLayout triggers the
        // measure pass that onDraw relies on.
        if (items == null) return;
        this.items = items;
        requestLayout();
    }

    /**
     * One segment's style, plus the Paint and bounds filled in by onMeasure. Alignment 0 is top, 1
     * centre and 2 bottom.
     */
    public static class StyledText {
        public Paint paint;
        public float textSize;
        public int color;
        public Rect bounds = new Rect();
        // 默认文本居中
        public int alignment = 1;
        public String text;
        public float spacing;
        public Typeface typeface;

        public StyledText(float textSize, int color, String text, float spacing, Typeface typeface) {
            this.textSize = textSize;
            this.color = color;
            this.text = text;
            this.spacing = spacing;
            this.typeface = typeface;
        }
    }
}
