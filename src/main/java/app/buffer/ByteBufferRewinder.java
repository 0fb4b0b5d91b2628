package app.buffer;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import rewind.Rewinder;

public class ByteBufferRewinder implements Rewinder {

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @NonNull
    @Override
    public Object rewind() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void release() {
        // Do nothing.
    }

    public static class ByteBufferRewinderFactory implements Rewinder.Provider {
        @NonNull
        @Override
        public Class<ByteBuffer> dataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public Rewinder create(Object data) {
            return new ByteBufferRewinder((ByteBuffer) data);
        }

    }
}
