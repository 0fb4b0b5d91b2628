/*
 * Draws a full 88-key keyboard as 52 equal white keys, with black keys laid over their shared
 * edges, and can fill the middle C white key in orange. setHighlight, and setKeyHighlighted, which
 * forwards to it, change that fill and redraw unless setLocked(true) has frozen it. highlight is
 * the only flag that onDraw reads.
 */
package com.normerex.cat_practice.widget.keyBoard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 钢琴键盘：88键，中央C可高亮
 */
public class PianoKeyBoard extends View {
    // 白键数（A0 到 C8）
    public static final int WHITE_KEYS = 52;
    // 中央C（C4）是第几个白键：A0、B0 之后每组7个
    public static final int CENTRAL_C = 2 + 7 * 3;

    public boolean highlight;
    // 锁定后高亮不再变化
    public boolean locked;
    public boolean isPianoDetection = true;
    public int state;
    public SoundRecognitionListener soundRecognitionListener;
    public Paint paint;

    public PianoKeyBoard(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public PianoKeyBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 中央C是否高亮
     */
    public void setHighlight(boolean highlight) {
        // While locked, calls are ignored, so the last highlight state stays on screen.
        if (locked) {
            return;
        }
        this.highlight = highlight;
        invalidate();
    }

    /**
     * 点亮中央C
     */
    public void setKeyHighlighted(boolean highlighted) {
        setHighlight(highlighted);
    }

    /**
     * 锁定键盘，检测结束后不再闪烁
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setIsPianoDetection(boolean isPianoDetection) {
        this.isPianoDetection = isPianoDetection;
    }

    /**
     * 检测状态，0 为初始状态
     */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setSoundRecognitionListener(SoundRecognitionListener listener) {
        this.soundRecognitionListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float keyWidth = getWidth() / (float) WHITE_KEYS;
        float height = getHeight();
        for (int i = 0; i < WHITE_KEYS; i++) {
            paint.setStyle(Paint.Style.FILL);
            // Each white key is filled and then outlined in gray with the same rectangle, so
            // neighboring keys share a border line.
            paint.setColor(highlight && i == CENTRAL_C ? Color.parseColor("#FFB229") : Color.WHITE);
            canvas.drawRect(i * keyWidth, 0, (i + 1) * keyWidth, height, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(i * keyWidth, 0, (i + 1) * keyWidth, height, paint);
        }
        // 黑键在白键之间：A0 后一个，之后每组 C# D# 和 F# G# A#
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        for (int i = 0; i < WHITE_KEYS - 1; i++) {
            // Example: i = 22 is the edge between B3 and C4, and (22 + 5) % 7 = 6, so it is
            // skipped. i = 23 gives 0 (C) and draws C#4 between C4 and D4.
            int note = (i + 5) % 7; // 0 = C，A0 为 5
            if (note == 2 || note == 6) {
                continue; // E-F、B-C 之间没有黑键
            }
            float x = (i + 1) * keyWidth;
            // A black key is two thirds of a white key wide, centered on the edge, and 60% of the
            // view's height.
            canvas.drawRect(x - keyWidth / 3, 0, x + keyWidth / 3, height * 0.6f, paint);
        }
    }

    /**
     * 识别结果回调
     */
    public interface SoundRecognitionListener {
    }
}
