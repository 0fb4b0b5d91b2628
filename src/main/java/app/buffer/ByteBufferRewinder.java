/*
 * Glide data rewinder for ByteBuffer input: each rewindAndGet sets the buffer position back to
 * zero so a decoder can reread it from the start, and the factory builds one rewinder per buffer.
 */
package app.buffer;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

public class ByteBufferRewinder implements DataRewinder {

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Returns the same buffer object; only its position changes, while limit and contents stay as
     * they were.
     */
    @NonNull
    @Override
    public Object rewindAndGet() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    public static class ByteBufferRewinderFactory implements DataRewinder.Factory {
        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataRewinder build(Object data) {
            return new ByteBufferRewinder((ByteBuffer) data);
        }

    }
}
