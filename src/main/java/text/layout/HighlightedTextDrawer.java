/*
 * Draws a prepared text layout onto a Canvas at a fixed offset, with optional rounded highlight
 * rectangles behind each line. The constructor reads line spacing from the theme and sizes
 * cornerRadius and the three final highlight paddings from screen density. draw() then uses
 * layout1, offsetX/offsetY, backgroundColor, textColor and highlightPadding, which callers set
 * beforehand; nothing is drawn while layout1 is null.
 */
package text.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * 类描述: 绘画文字
 */
public final class HighlightedTextDrawer {
    public CharSequence text;

    // 整体的offset
    public int offsetX;
    public int offsetY;

    // 颜色
    public int textColor;
    public int shadowAlpha;
    public int backgroundColor;

    // 空余区域长宽和ellipsize
    public int paddingStart;
    public int paddingEnd;
    public int paddingTop;
    public int paddingBottom;
    public float ellipsizeWidth;
    public int ellipsizeMode;

    // 全部大写
    public boolean allCaps;

    // 正文大小
    public float textScale;
    public float textSize;

    // 行数
    public int lineCount;
    public int maxLines;

    // 行间距
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;
    public float lineSpacing;
    public Layout.Alignment alignment;

    public float letterSpacing;

    public final Paint backgroundPaint;
    public final float highlightPaddingTop;
    public final float highlightPaddingBottom;
    public final float highlightPaddingHorizontal;
    public final float cornerRadius;
    public int highlightPadding;

    /**
     * Scratch rectangle shared by deriveHighlightRect and drawHighlightRect; each line's bounds
     * must be derived just before that line is drawn.
     */
    public final RectF bounds = new RectF();
    public StaticLayout layout1;

    public final TextPaint textPaint;

    public HighlightedTextDrawer(final Context context) {
        // A null AttributeSet and zero style resources mean only the theme's values are read,
        // falling back to 0 px extra and a 1.0 multiplier.
        final TypedArray a = context.obtainStyledAttributes(
                null,
                new int[] { android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier },
                0,
                0
        );
        lineSpacingExtra = a.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = a.getFloat(1, 1.0f);
        a.recycle();

        // 2dp 对应的像素值
        this.cornerRadius = Math.round(context.getResources().getDisplayMetrics().densityDpi * 2.0f / 160.0f);
        this.highlightPaddingTop = cornerRadius;
        this.highlightPaddingBottom = cornerRadius;
        this.highlightPaddingHorizontal = cornerRadius;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    public final void draw(final Canvas canvas) {

        final Layout layout = this.layout1;
        if (layout == null) { return; }

        // Saving first lets restoreToCount at the end undo the translation, leaving the caller's
        // canvas state unchanged afterward.
        final int save = canvas.save();

        canvas.translate((float)this.offsetX, (float)this.offsetY);

        // Draw an outer background
        if (Color.alpha(0) > 0) {
            backgroundPaint.setColor(0);
            canvas.drawRect(
                    (float)-this.highlightPadding, 0, layout.getWidth() + this.highlightPadding, layout.getHeight(), backgroundPaint
            );
        }

        // Draw the highlights (background rectangles).
        if (Color.alpha(this.backgroundColor) > 0) {

            this.backgroundPaint.setColor(this.backgroundColor);

            float top = layout.getLineTop(0);
            final int lineCount = layout.getLineCount();
            for (int i = 0; i < lineCount; i++) {
                deriveHighlightRect(i, top, layout);
                // Must be read after deriveHighlightRect updates bounds, since it becomes the next
                // line's top.
                top = bounds.bottom;
                drawHighlightRect(canvas);
            }
        }

        this.textPaint.setColor(this.textColor);
        this.textPaint.setStyle(Paint.Style.FILL);

        layout.draw(canvas);

        // Reset the shadow layer.
        textPaint.setShadowLayer(0, 0, 0, 0);
        canvas.restoreToCount(save);
    }

    private void deriveHighlightRect(final int line, final float top, final Layout layout) {
        // Horizontal edges follow each line's own text extent, widened by highlightPadding on both
        // sides, so short lines get narrower highlights.
        bounds.left = layout.getLineLeft(line) - highlightPadding;
        bounds.right = layout.getLineRight(line) + highlightPadding;
        bounds.top = top;
        bounds.bottom = layout.getLineBottom(line);
    }

    private void drawHighlightRect(final Canvas canvas) {
        canvas.drawRoundRect(bounds, this.cornerRadius, this.cornerRadius, this.backgroundPaint);
    }
}
