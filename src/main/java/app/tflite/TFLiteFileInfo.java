/*
 * Pairs a model file with a numeric source type and renders both for log output.
 */
package app.tflite;

import java.io.File;

public class TFLiteFileInfo {
    public File file;
    /**
     * The loader sets 2 for a file found in the cache directory by its hash.
     */
    public int type;

    public TFLiteFileInfo(File file, int type) {
        this.file = file;
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.e_2.a("TFLiteFileInfo{file=").append(file).append(", type=");
        // Types 1 to 4 get a labelled text that includes the number; any other type prints unknown
        // type.
        return builder.append(
                type == 1 ? android.support.v4.media.d_2.a(android.support.v4.media.e_2.a("type "), type, "ByteBuffer from downloaded") :
                        type == 2 ? android.support.v4.media.d_2.a(android.support.v4.media.e_2.a("type "), type, "ByteBuffer from cache") :
                                type == 3 ? android.support.v4.media.d_2.a(android.support.v4.media.e_2.a("type "), type, "ByteBuffer from asset") :
                                        type == 4 ? android.support.v4.media.d_2.a(android.support.v4.media.e_2.a("type "), type, "ByteBuffer from local file") :
                                                "unknown type").append('}').toString();
    }
}
