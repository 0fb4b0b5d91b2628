/*
 * Asks a list of image header parsers, in list order, for an orientation or an image type read
 * from one shared stream. The stream is marked once and reset after each parser, so every parser
 * starts reading from the same point. The first definite answer wins, so list order sets priority.
 * A null stream, or no parser answering, gives -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import a0.PooledBufferInputStream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import u.ArrayPool;

public final class ImageHeaderParserUtils {
    // Returns -1 when no parser can read an orientation from the stream.
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @Nullable InputStream stream,
                                     @NonNull ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return -1;
        }

        // The mark and reset calls below need mark support, so a stream without it is wrapped in a
        // PooledBufferInputStream built with arrayPool.
        if (!stream.markSupported()) {
            stream = new PooledBufferInputStream(stream, arrayPool);
        }

        // Mark limit of 5 MiB, so every parser can rewind to the start.
        stream.mark(5242880);

        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = list.get(i);
            int orientation = -1;

            try {
                orientation = parser.getOrientation(stream, arrayPool);
            } finally {
                stream.reset();
            }

            // Example: with parsers [A, B], if A returns -1 and B returns 6, the method returns 6
            // and asks no later parser.
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    /**
     * Follows the same mark, try, reset and first-answer loop as getOrientation, with UNKNOWN as
     * the no-answer value.
     */
    @NonNull
    public static ImageHeaderParser.ImageType b(@NonNull List<ImageHeaderParser> list,
                                                @Nullable InputStream stream, @NonNull ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!stream.markSupported()) {
            stream = new PooledBufferInputStream(stream, arrayPool);
        }

        // Mark limit of 5 MiB, so every parser can rewind to the start.
        stream.mark(5242880);

        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = list.get(i);
            ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;

            try {
                type = parser.getType(stream);
            } finally {
                stream.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
