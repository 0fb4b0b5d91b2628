/*
 * Concrete drawable resource whose reported size is an estimate from the drawable's intrinsic
 * dimensions.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class SimpleDrawableResource extends DrawableResource<Drawable> {
    public SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // The runtime class of the wrapped drawable, such as a BitmapDrawable subclass, not
        // Drawable itself.
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Assumes four bytes per pixel: 100 by 50 gives 20000. A missing intrinsic size of -1 can
        // make the product negative, and the floor of 1 keeps it positive.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }

}
