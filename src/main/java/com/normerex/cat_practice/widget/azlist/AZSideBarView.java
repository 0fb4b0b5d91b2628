/*
 * Draws a vertical index of the 27 entries in LETTERS (A to Z, then #), each in an equal slice of
 * the height, and maps the touch height to an entry. A touch sets selectedIndex, which onDraw
 * paints in the highlight color. The listener hears only a change of entry. Lifting or cancelling
 * clears the highlight without a callback.
 */
package com.normerex.cat_practice.widget.azlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 字母索引条：A 到 Z 竖排，按下或滑到哪个字母就通知哪个
 */
public class AZSideBarView extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public OnLetterChangeListener onLetterChangeListener;
    public int selectedIndex = -1;
    public Paint paint;

    public AZSideBarView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public AZSideBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.onLetterChangeListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text is sized to 80% of the slice or of the width, whichever is smaller, and each
        // baseline sits 0.8 of the way down its slice.
        float itemHeight = getHeight() / (float) LETTERS.length;
        paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#FF9600") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 0.8f), paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Proportional mapping: with a height of 540, each slice is 20, so y = 45 gives 45 / 540 *
        // 27 = 2.25, which is entry 2 ("C"). Clamping keeps drags above or below the view on the
        // first or last entry.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selectedIndex = -1;
        } else if (index != selectedIndex) {
            selectedIndex = index;
            if (onLetterChangeListener != null) {
                onLetterChangeListener.onLetterChange(LETTERS[index]);
            }
        }
        invalidate();
        return true;
    }

    /**
     * 选中的字母变化
     */
    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
