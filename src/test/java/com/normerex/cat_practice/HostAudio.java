package com.normerex.cat_practice;

import android.media.AudioRecord;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's audio devices for the screens that play prompts and listen: each media file plays for
 * half a second, and the microphone hears silence or the tone a test plays, delivered in real time
 * as a device's would.
 */
public final class HostAudio {

    private static volatile double toneHz;
    /** Each record's tone phase, carried from read to read (the host asks for a new source at each). */
    private static final Map<AudioRecord, double[]> phases = Collections.synchronizedMap(new WeakHashMap<>());

    private HostAudio() {
    }

    /** From now on the microphone hears a steady sine of this frequency (0: silence). */
    public static void tone(double hz) {
        toneHz = hz;
    }

    public static void install() {
        toneHz = 0;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInShorts * 1000L / record.getSampleRate());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                double[] phase = phases.computeIfAbsent(record, r -> new double[1]);
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(phase[0]));
                    phase[0] = (phase[0] + 2 * Math.PI * toneHz / record.getSampleRate()) % (2 * Math.PI);
                }
                return sizeInShorts;
            }
        });
    }
}
