/*
 * Handles a failed audio download by setting the TTSPlayer's state and reporting the error to this
 * play's listener.
 */
package recognize;

import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;

import io.reactivex.functions.Consumer;

/**
 * 网络音频下载失败：TTSPlayer 进入下载失败状态，并通知本次播放的监听。
 */
public final class DownloadErrorConsumer implements Consumer<Throwable> {
    public final TTSPlayer player;
    public final String url;
    public final TTSPlayer.TtsListener listener;

    public DownloadErrorConsumer(TTSPlayer player, String url, TTSPlayer.TtsListener listener) {
        this.player = player;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void accept(Throwable throwable) {
        // Example: a throwable whose message is "timeout" gives "<url> download failed: timeout".
        String message = url + " download failed: " + throwable.getMessage();
        player.setState(8, message);
        if (listener != null) {
            // The same 8 is passed as the player state and as the listener's error code.
            listener.onError(8, message);
        }
    }
}
