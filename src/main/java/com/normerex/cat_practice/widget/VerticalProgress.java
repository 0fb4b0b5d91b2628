/*
 * Vertical bar that fills upward from the bottom with a rounded, solid-colour rectangle sized by
 * progress. onMeasure caches the measured width and height for onDraw to use. setProgress stores
 * the value and schedules a redraw.
 */
package com.normerex.cat_practice.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.normerex.cat_practice.R;

/**
 * 竖向进度条
 */
public class VerticalProgress extends View {
    public int progress = 0;//实际进度
    public int maxProgress = 100;//最大进度
    /**
     * Corner radius from the styled attributes; 0 means half the view height is used at draw time.
     */
    public int radius;
    public Paint paint;
    public int width;
    public int height;
    public RectF progressRect;

    public VerticalProgress(Context context) {
        super(context);

        initAttrs(context, null);
    }

    public VerticalProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = null;

        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs, R.styleable.verticalProgress);
            // Read from index 5 of the styled array. When attrs is null, the radius stays 0.
            radius = a.getInt(5, 0);
        }

        if (a != null) {
            a.recycle();
        }

        progressRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Once replaced, the radius keeps this value on later draws even if the height changes.
        if (radius == 0) {
            radius = height / 2;
        }

        // Zero progress draws nothing.
        if (progress == 0) {
            return;
        }

        int progressRatio = progress / maxProgress;

        //自适应的动态高度
        float progressScale = progress / 100f;
        // Scale is progress out of 100. For example, height 200 and progress 30 give a rect from
        // y=140 to 200, the bottom 30 percent.
        progressRect.set(0, height - progressScale * height, width, height);

        paint.setColor(Color.parseColor("#FFB229"));
        canvas.drawRoundRect(progressRect, radius, radius, paint);
        paint.setShader(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw; both are 0 before the first measure.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate posts the redraw to the UI thread, so this can be called from any thread.
        postInvalidate();
    }
}
