/*
 * An AudioRecordListener whose config and buffer callbacks always throw, because throw null raises
 * a NullPointerException; the error, state, silence and start callbacks do nothing.
 */
package app.audio;

import com.renratra.pnlclass.melspec.PianoChecker;

import audio.AudioRecordListener;

import record.RecordConfig;

public class StubAudioCallback implements AudioRecordListener {
    @Override
    public void onRecordConfig(int sampleRateInHz, int channelCount, int bufferSize) {
        // RecordConfig.apply runs with null before the throw.
        RecordConfig.apply(null);
        throw null;
    }

    @Override
    public void onBufferReady(short[] buffer, int read, int decibelLevel, PianoChecker data) {
        throw null;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onStateChanged(int i) {

    }

    @Override
    public void onSilenceChanged(boolean silence) {

    }

    @Override
    public void onStarted() {

    }
}
