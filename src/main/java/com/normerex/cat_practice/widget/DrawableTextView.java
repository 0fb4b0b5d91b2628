/*
 * Text view that draws its compound drawables at sizes taken from XML attributes rather than their
 * intrinsic sizes. The constructor reads a width and height for each side, falling back to shared
 * defaults and then to the text size. It then sizes whichever drawables are already stored and
 * applies them with setCompoundDrawables. setCompoundDrawablesWithIntrinsicBounds is redirected to
 * only record drawables in that store, so sizing and display happen in the constructor pass.
 */
package com.normerex.cat_practice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.normerex.cat_practice.R;

/**
 * 加载图片的文本控件
 */
public class DrawableTextView extends androidx.appcompat.widget.AppCompatTextView{

    /**
     * Sizes per side in the order left, top, right, bottom, matching setCompoundDrawables. Index 0
     * of each pair is the width and index 1 the height.
     */
    public int[][] drawableBounds = new int[4][2];

    /**
     * Has no initializer, so a value stored during the superclass constructor is not reset before
     * this constructor's body reads it.
     */
    public Drawable[] drawables;

    public DrawableTextView(@NonNull Context context) {
        this(context, null);
    }

    public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化图片的数值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        // Per-side sizes fall back to these, and these fall back to the text size. With a 42px
        // text size and no attributes, every drawable becomes 42x42.
        int drawableDefaultWidth = (int) array.getDimensionPixelOffset(R.styleable.DrawableTextView_dtv_draw_width,
                (int) getTextSize());
        int drawableDefaultHeight = (int) array.getDimensionPixelOffset(R.styleable.DrawableTextView_dtv_draw_height,
                (int) getTextSize());
        //设置左图片，宽、高
        drawableBounds[0][0] = array.getDimensionPixelOffset(R.styleable.DrawableTextView_dtv_draw_left_width,
                drawableDefaultWidth);
        drawableBounds[0][1] = array.getDimensionPixelOffset(R.styleable.DrawableTextView_dtv_draw_left_height,
                drawableDefaultHeight);
        //设置右图片，宽、高
        drawableBounds[2][0] = array.getDimensionPixelOffset(R.styleable.DrawableTextView_dtv_draw_right_width,
                drawableDefaultWidth);
        drawableBounds[2][1] = array.getDimensionPixelOffset(R.styleable.DrawableTextView_dtv_draw_right_height,
                drawableDefaultHeight);
        //设置上图片，宽、高
        drawableBounds[1][0] = array.getDimensionPixelOffset(R.styleable.DrawableTextView_dtv_draw_top_width,
                drawableDefaultWidth);
        drawableBounds[1][1] = array.getDimensionPixelOffset(R.styleable.DrawableTextView_dtv_draw_top_height,
                drawableDefaultHeight);
        //设置下图片，宽、高
        drawableBounds[3][0] = array.getDimensionPixelOffset(R.styleable.DrawableTextView_dtv_draw_bottom_width,
                drawableDefaultWidth);
        drawableBounds[3][1] = array.getDimensionPixelOffset(R.styleable.DrawableTextView_dtv_draw_bottom_height,
                drawableDefaultHeight);
        array.recycle();

        //初始化有图片
        if (drawables == null) {
            // Created here only if nothing was stored yet. All four sides are then null, and the
            // view ends with no compound drawables.
            drawables = new Drawable[4];
        }
        //左边
        if (drawables[0] != null) {
            // Bounds start at 0,0 because setCompoundDrawables positions each drawable itself and
            // takes only its size from the bounds.
            drawables[0].setBounds(0, 0, drawableBounds[0][0], drawableBounds[0][1]);
        }
        //顶部
        if (drawables[1] != null) {
            drawables[1].setBounds(0, 0, drawableBounds[1][0], drawableBounds[1][1]);
        }
        //右边
        if (drawables[2] != null) {
            drawables[2].setBounds(0, 0, drawableBounds[2][0], drawableBounds[2][1]);
        }
        //底部
        if (drawables[3] != null) {
            drawables[3].setBounds(0,0,drawableBounds[3][0], drawableBounds[3][1]);
        }

        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // Does not call super, so drawables passed here are only stored. They appear on screen
        // only when the constructor's sizing pass applies them.
        if (drawables == null) {
            drawables = new Drawable[4];
        }
        drawables[0] = left;
        drawables[1] = top;
        drawables[2] = right;
        drawables[3] = bottom;
    }
}
