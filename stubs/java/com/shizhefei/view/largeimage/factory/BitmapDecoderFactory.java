package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Stand-in for LargeImageView's image source (no registry serves the library): decodes the image
 * that an {@link com.shizhefei.view.largeimage.UpdateImageView} shows.
 */
public interface BitmapDecoderFactory {
    Bitmap decode() throws IOException;
}
