package app.buffer;

import androidx.annotation.NonNull;

import java.util.Objects;

import resource.DataResource;

public class ByteArrayResource implements DataResource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @Override
    @NonNull
    public Class<byte[]> resourceClass() {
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
