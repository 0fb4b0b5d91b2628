/*
 * Turns a MediaPlayer error into a TTSPlayer state change and a report to this play's listener.
 */
package playback;

import android.media.MediaPlayer;

import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;

/**
 * TTSPlayer 播放出错：进入错误状态并通知本次播放的监听。
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final TTSPlayer player;
    public final TTSPlayer.TtsListener listener;

    public ErrorListener(TTSPlayer player, TTSPlayer.TtsListener listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Example: what 1 and extra -1004 give "media player error what:1 extra:-1004".
        String message = "media player error what:" + what + " extra:" + extra;
        player.setState(5, message);
        if (listener != null) {
            // The listener may be null; the state is set either way, and the listener receives
            // what as its error code.
            listener.onError(what, message);
        }
        // Handled here, so the player does not also call the completion listener.
        return true;
    }
}
