/*
 * Base Glide resource that wraps one non-null Drawable, hands out copies of it, and warms the
 * bitmap behind it before use.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Initializable, Resource {
    /**
     * Kept as given; get() may return a copy rather than this instance.
     */
    public final T drawable;

    public DrawableResource(T drawable) {
        // A null drawable throws NullPointerException with this message, so subclasses can rely on
        // a non-null field.
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    @NonNull
    @Override
    public T get() {
        // A drawable that has a ConstantState yields a new instance each call, so callers do not
        // share one instance's bounds or alpha. Without one, the same object comes back every
        // time.
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState == null ? drawable : (T) constantState.newDrawable();
    }
    @Override
    public void initialize() {
        // Only bitmap and GIF drawables are prepared, through their bitmap or first frame; other
        // drawable types are left untouched.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
