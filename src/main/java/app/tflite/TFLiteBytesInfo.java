/*
 * Carries raw model bytes with their numeric source type and path, for example asset type 3.
 */
package app.tflite;

public class TFLiteBytesInfo {

    public byte[] bytes;
    public int type;
    public String path;

    public TFLiteBytesInfo(byte[] bytes, int type, String path) {
        this.bytes = bytes;
        this.type = type;
        this.path = path;
    }
}
