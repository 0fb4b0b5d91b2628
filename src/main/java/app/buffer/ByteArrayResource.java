/*
 * Wraps a byte array as a Glide Resource that reports the array length as its size and has nothing
 * to release on recycle.
 */
package app.buffer;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource {
    public final byte[] data;

    /**
     * A null array fails fast here with NullPointerException.
     */
    public ByteArrayResource(byte[] data) {
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public Object get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
