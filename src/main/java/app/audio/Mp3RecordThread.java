/*
 * Encodes queued PCM chunks to MP3 through the LameUtil native wrapper and writes each encoded
 * block to the shared buffered stream. When finishing, it writes the encoder's flushed tail and
 * then closes the encoder.
 */
package app.audio;

import com.renratra.pnlclass.specx.jni.LameUtil;

import java.io.File;
import java.io.IOException;

public class Mp3RecordThread extends AudioRecordThread {

    public final byte[] encodedBuffer;

    public Mp3RecordThread(File outputFolder, String recordId, int bufferSize, int sampleRate, int channelConfig, String magicStr) {
        super(outputFolder, recordId, sampleRate, channelConfig, magicStr);
        // For bufferSize 1024 this gives 1024 * 2 * 1.25 + 7200 = 9760 bytes.
        this.encodedBuffer = new byte[(int) (bufferSize * 2 * 1.25D + 7200.0D)];
        LameUtil.init(sampleRate, 16, this.channelConfig, 32, 7);
    }

    @Override
    public void finishEncoding() {

        // 清空缓存flush   buffer
        int flushResult = LameUtil.flush(this.encodedBuffer);
        if (flushResult > 0) {
            try {
                bufferedStream.write(encodedBuffer, 0, flushResult);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Closed after the tail is written; the stream itself is closed later by the stop handler.
        LameUtil.close();
    }

    @Override
    public int encodeChunk() {
        if (pendingChunks.size() > 0) {
            AudioChunk chunk = pendingChunks.remove(0);
            short[] audioData = chunk.samples;
            int sampleCount = chunk.sampleCount;
            // The same array is passed in both sample positions; a result of 0 or less writes
            // nothing, but the method still returns sampleCount.
            int encodedSize = LameUtil.encode(audioData, audioData, sampleCount, this.encodedBuffer);
            if (encodedSize > 0) {
                try {
                    this.bufferedStream.write(this.encodedBuffer, 0, encodedSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return sampleCount;
        }

        return 0;
    }


}
