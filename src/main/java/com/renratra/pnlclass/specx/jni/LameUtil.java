package com.renratra.pnlclass.specx.jni;

/**
 * The LAME MP3 encoder in native code. One encoder at a time: init, encode chunk by chunk, flush,
 * close.
 */
public class LameUtil {

    static {
        System.loadLibrary("lameutil");
    }

    /**
     * @param channelConfig Android's channel config: AudioFormat.CHANNEL_IN_STEREO encodes two
     *                      channels, anything else one
     * @param bitrate       kbit/s
     * @param quality       0 (best) to 9 (fastest)
     */
    public static native void init(int sampleRate, int bitsPerSample, int channelConfig, int bitrate, int quality);

    /**
     * @return the count of MP3 bytes written into mp3buf, or a negative LAME error
     */
    public static native int encode(short[] left, short[] right, int samples, byte[] mp3buf);

    public static native int flush(byte[] mp3buf);

    public static native void close();
}
