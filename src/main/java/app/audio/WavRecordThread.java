/*
 * Stores queued 16-bit PCM samples as raw bytes in the output file. When encoding finishes, it
 * writes a 44-byte WAV header over the start of the file, computed from the file's final length.
 * encodeChunk runs on AudioRecordThread's handler loop; finishEncoding runs once from its stop
 * handler, which then flushes and closes the buffered stream.
 */
package app.audio;

import android.media.AudioFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteOrder;

public class WavRecordThread extends AudioRecordThread {

    public WavRecordThread(File outputFolder, String recordId, int numberOfSamples, int sampleRate, int channelConfig, String magicStr) {
        super(outputFolder, recordId, sampleRate, channelConfig, magicStr);
    }

    @Override
    public void finishEncoding() {
        // Despite its name, this local holds the channel count: 2 for stereo, 1 otherwise.
        int sampleRate = this.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        // For a file of 88244 bytes this gives 88200 audio bytes and a RIFF size of 88236.
        long totalAudioLen = this.outputFile.length() - 44L;
        long totalDataLen = totalAudioLen + 36L;
        // PCM位宽是16位，16位PCM采样的两个字节满足小端模式（littleer-endian）
        // 因此这里byteRate=采样率 * 声道数 * (位宽／8)
        long byteRate = (long) (this.sampleRate * sampleRate * 2);
        RandomAccessFile randomAccessFile = null;
        try {
            //文件随机读写操作对象
            randomAccessFile = openRandomAccess(outputFile);

            byte[] header = buildWavHeader(totalAudioLen, totalDataLen, this.sampleRate, sampleRate, byteRate);
            // Seeks to the start so the header replaces the first 44 bytes.
            randomAccessFile.seek(0);
            randomAccessFile.write(header);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the file handle is released whether or not the write succeeded.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int encodeChunk() {
        if (pendingChunks.size() > 0) {
            AudioChunk chunk = pendingChunks.remove(0);
            short[] audioData = chunk.samples;
            int sampleCount = chunk.sampleCount;

            try {
                BufferedOutputStream out = this.bufferedStream;
                short[] buffer = audioData;
                // Sized for the whole array at two bytes per sample, regardless of sampleCount.
                byte[] writeBuffer = new byte[audioData.length * 2];
                int shift;
                byte[] intBuffer;

                for (int i = 0; i < audioData.length; ++i) {
                    shift = buffer[i];
                    intBuffer = new byte[4];
                    // On a little-endian host intBuffer holds the sample's bytes low byte first,
                    // with sign extension filling the upper bytes: 0x1234 gives 34 12 00 00 and -2
                    // gives FE FF FF FF.
                    if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
                        for (int j = 3; j >= 0; --j) {
                            intBuffer[j] = (byte) (shift & '\uffff');
                            shift >>= 8;
                        }
                    } else {
                        for (int j = 0; j < 4; ++j) {
                            intBuffer[j] = (byte) (shift & '\uffff');
                            shift >>= 8;
                        }
                    }

                    // Only the first two bytes of intBuffer are copied, so each sample becomes two
                    // bytes in writeBuffer.
                    for (int k = 0; k < 2; ++k) {
                        writeBuffer[i * 2 + k] = intBuffer[k];
                    }
                }
                out.write(writeBuffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns sampleCount after a write failure too, and 0 only when the queue is empty.
            return sampleCount;
        }
        return 0;
    }

    public final RandomAccessFile openRandomAccess(File file) {

        RandomAccessFile r = null;
        try {
            // Mode "rws" makes each write update the file's content and metadata on the storage
            // device synchronously.
            r = new RandomAccessFile(file, "rws");
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
        return r;
    }

    /**
     * Builds the 44-byte header with every numeric field little-endian and cut to its low 32 or 16
     * bits. The parameter named sampleRate is the channel count: it is written as NumChannels and
     * doubled for BlockAlign, so mono gives a block align of 2.
     */
    public final byte[] buildWavHeader(long totalAudioLen, long totalDataLen, long longSampleRate, int sampleRate, long byteRate) {
        return new byte[]{
                // RIFF/WAVE header
                'R', 'I', 'F', 'F',
                //ChunkSize
                (byte) (totalDataLen & 0xff),
                (byte) ((totalDataLen >> 8) & 0xff),
                (byte) ((totalDataLen >> 16) & 0xff),
                (byte) ((totalDataLen >> 24) & 0xff),
                //Format
                'W', 'A', 'V', 'E',
                /* fmt chunk */
                //Subchunk1ID
                'f', 'm', 't', ' ',
                //Subchunk1Size
                16, 0, 0, 0,
                //AudioFormat
                1, 0,
                // NumChannels, 单声道为1
                (byte) sampleRate, 0,
                // SampleRate,采样率
                (byte) (longSampleRate & 0xff),
                (byte) ((longSampleRate >> 8) & 0xff),
                (byte) ((longSampleRate >> 16) & 0xff),
                (byte) ((longSampleRate >> 24) & 0xff),
                // ByteRate
                (byte) (byteRate & 0xff),
                (byte) ((byteRate >> 8) & 0xff),
                (byte) ((byteRate >> 16) & 0xff),
                (byte) ((byteRate >> 24) & 0xff),
                // BlockAlign，一个采样点的字节数目
                (byte) (2 * (sampleRate)), 0,
                // BitsPerSample，一个采样占几个bit ,8 / 16
                16, 0,
                /* Data chunk */
                'd', 'a', 't', 'a',
                //Subchunk2Size
                (byte) (totalAudioLen & 0xff),
                (byte) ((totalAudioLen >> 8) & 0xff),
                (byte) ((totalAudioLen >> 16) & 0xff),
                (byte) ((totalAudioLen >> 24) & 0xff)
        };
    }


}
