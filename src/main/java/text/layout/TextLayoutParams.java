/*
 * Bundle of text layout settings held in final fields. Its only constructor fills every field with
 * a sentinel: null for objects and Integer.MIN_VALUE for ints. Floats get Float.MIN_VALUE, which
 * is the smallest positive float, about 1.4e-45, not a negative value.
 */
package text.layout;

import android.text.Layout;

/**
 * text绘制样式
 */
public class TextLayoutParams {
    public final CharSequence text;

    public final float textSize;

    public final int maxWidth;

    public final Layout.Alignment alignment;

    public final float lineSpacing;

    public final int maxLines;

    public final int gravity;

    public final float shadowRadius;

    public TextLayoutParams() {
        this.text = null;
        this.textSize = Float.MIN_VALUE;
        this.maxWidth = Integer.MIN_VALUE;
        this.alignment = null;
        this.lineSpacing = Float.MIN_VALUE;
        this.maxLines = Integer.MIN_VALUE;
        this.gravity = Integer.MIN_VALUE;
        this.shadowRadius = Float.MIN_VALUE;
    }
}
