/*
 * Holds a loaded model as a ByteBuffer, together with a numeric source type and a path, and
 * renders all three for log output.
 */
package app.tflite;

import java.nio.ByteBuffer;

public class TFLiteByteBufferInfo {

    public ByteBuffer byteBuffer;
    /**
     * Source type: 1 downloaded, 2 cache, 3 asset, 4 local file, as labelled in toString.
     */
    public int type;
    public String path;

    public TFLiteByteBufferInfo(ByteBuffer byteBuffer, int type, String path) {
        this.byteBuffer = byteBuffer;
        this.type = type;
        this.path = path;
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.e_2.a("TFLiteByteBufferInfo{byteBuffer=").append(byteBuffer)
                .append(", type=");
        // Types 1 to 4 get a labelled text built with the type number; any other value, such as 0,
        // prints as unknown type.
        return builder.append(type == 1
                ? android.support.v4.media.d_2.a(android.support.v4.media.e_2.a("type "), type, " ByteBuffer from downloaded")
                : type == 2
                ? android.support.v4.media.d_2.a(android.support.v4.media.e_2.a("type "), type, "ByteBuffer from cache")
                : type == 3
                ? android.support.v4.media.d_2.a(android.support.v4.media.e_2.a("type "), type, "ByteBuffer from asset")
                : type == 4
                ? android.support.v4.media.d_2.a(android.support.v4.media.e_2.a("type "), type, "ByteBuffer from local file")
                : "unknown type")
                .append(", path='").append(path).append('\'')
                .append('}').toString();
    }
}
