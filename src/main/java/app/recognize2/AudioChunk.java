/*
 * Holds one slice of 16-bit samples, copied at construction, together with its timestamp and frame
 * index.
 */
package app.recognize2;

/**
 * <p>
 * 音频切片
 */
public class AudioChunk {
    public short[] samples;
    public long timestamp;
    public long frameIndex;

    public AudioChunk(short[] samples,long timestamp, boolean b,long frameIdx) {
        this.timestamp = timestamp;
        this.samples = samples.clone();
        this.frameIndex = frameIdx;
    }

}
