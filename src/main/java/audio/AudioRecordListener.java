package audio;

import com.renratra.pnlclass.melspec.PianoChecker;

public interface AudioRecordListener {

    void onError(String msg);

    void onStarted();

    /**
     * Returns raw AudioRecord#getRecordingState()
     *
     * @param state state
     */
    void onStateChanged(int state);

    /**
     * Called on the record thread with one frame. size and buffSize both equal buffer.length.
     */
    void onBufferReady(short[] buffer, int size, int buffSize, PianoChecker pianoChecker);

    void onSilenceChanged(boolean silence);

    /**
     * 返回录音相关配置
     *
     * @param sampleRate 采样率
     * @param channel    声道
     * @param buffSize   缓冲区 size
     */
    void onRecordConfig(int sampleRate, int channel, int buffSize);

}
