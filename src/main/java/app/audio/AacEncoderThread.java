/*
 * Encodes queued 16-bit PCM chunks into AAC-LC with an Android MediaCodec encoder and appends each
 * encoded frame, prefixed with a 7-byte ADTS header, to the buffered stream that AudioRecordThread
 * opened. The constructor configures and starts the codec before the base class's handler loop
 * begins calling encodeChunk. Each call feeds one chunk and then drains every output buffer that
 * is ready, without waiting. finishEncoding stops and releases the codec; it runs from the stop
 * handler before that stream is closed.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AacEncoderThread extends AudioRecordThread {

    public MediaCodec codec;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    public MediaCodec.BufferInfo bufferInfo;

    public AacEncoderThread(File outDir, String recordId, int numberOfSamples,
                            int sampleRate, int channelConfig, String magicStr) {
        super(outDir, recordId, sampleRate, channelConfig, magicStr);
        // Stereo input maps to two codec channels; every other channel config is treated as mono.
        int audioChannels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            MediaFormat mediaFormat = new MediaFormat();
            mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
            mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, this.sampleRate);
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioChannels);
            // Each queued chunk must fit in one input buffer: a chunk of 2048 samples needs 4096
            // bytes.
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 1024);
            // The bit rate is 16 bits per sample per second, so 44100 Hz gives 705600 bit/s.
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, this.sampleRate * 16);
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();

            // These arrays are indexed by the buffer indices that dequeueInputBuffer and
            // dequeueOutputBuffer return; drainOutput replaces outputBuffers when the codec
            // reports a change.
            inputBuffers = mediaCodec.getInputBuffers();
            outputBuffers = mediaCodec.getOutputBuffers();
            bufferInfo = new MediaCodec.BufferInfo();
        } catch (IOException e) {
            e.printStackTrace();
            if (mediaCodec != null) {
                mediaCodec.release();
            }
        }

        this.codec = mediaCodec;
    }

    @Override
    public void finishEncoding() {
        try {
            if (this.codec != null) {
                this.codec.stop();
                this.codec.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int encodeChunk() {
        int read = 0;
        // Returns the chunk's sampleCount even when encoding throws, and 0 only when the queue is
        // empty, so the stop handler's drain loop can end.
        if (pendingChunks.size() > 0) {
            AudioChunk chunk = pendingChunks.remove(0);
            read = chunk.sampleCount;
            short[] samples = chunk.samples;
            try {
                // audio data
                short[] buffer = samples;
                // The whole array is queued, not just sampleCount samples: 1024 shorts become 2048
                // bytes.
                int length = samples.length;

                MediaCodec codec = this.codec;
                ByteBuffer[] inputBuffers = this.inputBuffers;
                // A timeout of -1 blocks this handler thread until the codec frees an input
                // buffer.
                int inputBufferIndex = codec.dequeueInputBuffer(-1);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                    inputBuffer.clear();
                    // 16-bit PCM goes to the codec little-endian
                    inputBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // Short array to byte array
                    for (short Short : buffer) {
                        inputBuffer.putShort(Short);
                    }
                    // The size is in bytes, two per sample; presentation time and flags are left
                    // at 0.
                    codec.queueInputBuffer(inputBufferIndex, 0, length * 2, 0, 0);
                }
                // Get Aac encoder data, and write
                drainOutput(this.codec, this.outputBuffers, this.bufferInfo,
                        this.bufferedStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return read;
    }

    /**
     * get Aac encoder data, and write
     *
     * @param mediaCodec input param
     * @param buffers    input param
     * @param bufferInfo input param
     * @param out        write data
     */
    public final void drainOutput(MediaCodec mediaCodec, ByteBuffer[] buffers,
                             MediaCodec.BufferInfo bufferInfo, BufferedOutputStream out) throws IOException {
        // A timeout of 0 makes each dequeue return at once, so the loop ends as soon as the codec
        // reports INFO_TRY_AGAIN_LATER; other negative codes, such as a format change, just lead
        // to another dequeue.
        int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
        ByteBuffer[] outputBuffers = buffers;
        while (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                // Position and limit bound the bytes the codec produced, so remaining() below
                // equals bufferInfo.size.
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                // Codec-config buffers are released without being written; every other buffer is
                // written as one ADTS frame.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) { // add ADTS header
                    int length = bufferInfo.size;
                    // Rates not listed below keep index 8.
                    int freqIdx = 8;
                    switch (this.sampleRate) {
                        case 96000:
                            freqIdx = 0;
                            break;
                        case 88200:
                            freqIdx = 1;
                            break;
                        case 64000:
                            freqIdx = 2;
                            break;
                        case 48000:
                            freqIdx = 3;
                            break;
                        case 44100:
                            freqIdx = 4;
                            break;
                        default:break;
                    }
                    // The channel configuration written into the header is fixed at 1.
                    int profile = 2; // AAC LC
                    int chanCfg = 1;
                    // fill in ADTS data
                    byte[] packet = new byte[7];

                    // These two bytes form the ADTS sync word with MPEG-4 and no CRC, which is why
                    // the header is 7 bytes long.
                    packet[0] = (byte) 0xFF;
                    packet[1] = (byte) 0xF1;
                    // For 44100 Hz this is (1 << 6) + (4 << 2) + 0 = 80.
                    packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
                    // The ADTS frame length includes the header, so a 300-byte AAC frame gives
                    // 307.
                    length += 7;
                    // For length 307 (binary 100110011), byte 3 is 64 + 0, byte 4 is 307 >> 3 =
                    // 38, and byte 5 is (3 << 5) + 0x1F = 127.
                    packet[3] = (byte) (((chanCfg & 3) << 6) + (length >> 11 & 0x3));
                    packet[4] = (byte) ((length >> 3) & 0xFF);
                    packet[5] = (byte) (((length & 7) << 5) + 0x1F);
                    // Together with the low five bits of byte 5, this sets buffer fullness to all
                    // ones and marks one raw data block per frame.
                    packet[6] = (byte) 0xFC;
                    out.write(packet);

                    byte[]  flvTag = new byte[outputBuffer.remaining()];
                    outputBuffer.get(flvTag);
                    out.write(flvTag);
                }

                outputBuffer.clear();
                // Passing false returns the buffer to the codec without rendering; the index must
                // be released before the codec can hand it out again.
                mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Both the local array and the field are refreshed, so this loop and later drains
                // index the new buffers.
                outputBuffers = mediaCodec.getOutputBuffers();
                this.outputBuffers = outputBuffers;
            }
            outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
        }
    }
}
