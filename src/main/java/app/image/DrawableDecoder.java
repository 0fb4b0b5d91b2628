/*
 * Glide decoder for a source that is already a Drawable: nothing is decoded, and the source is
 * wrapped in a SimpleDrawableResource.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    /**
     * Returns true whatever the options, so this decoder claims every Drawable source.
     */
    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) throws IOException {
        return true;
    }

    /**
     * The requested width and height are ignored; the drawable keeps its own size. A null source
     * yields null.
     */
    @Override
    @Nullable
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height, @NonNull Options options) throws IOException {
        return source != null ? new SimpleDrawableResource(source) : null;
    }
}
