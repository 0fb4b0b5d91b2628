/*
 * Decoder contract: handles reports whether a source of type T can be decoded, and decode builds a
 * Resource of type Z at a width and height, or null.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import q.Options;
import t.Resource;

public interface ResourceDecoder<T, Z> {
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height,
                       @NonNull Options options) throws IOException;
}
