package text.layout;

import android.graphics.Color;
import android.graphics.Typeface;

public final class TextStyle {

    /**
     * A default {@code TextStyle} which holds default values for the style.
     */
    public static final TextStyle DEFAULT = new TextStyle(
            Color.WHITE,
            Color.BLACK,
            0,
            0,
            Color.WHITE,
            null
    );

    /**
     * Arguments are positional: text color, shadow color, shadow radius, dx, dy, typeface. None of
     * them is stored.
     */
    public TextStyle(int textColor, int shadowColor, int shadowRadius,
                     int shadowDx, int shadowDy, Typeface typeface) {

    }
}
