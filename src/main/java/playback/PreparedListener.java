/*
 * Runs once the MediaPlayer is prepared: applies the optional post-prepare step, starts playback,
 * marks the player as started, then loads this play's progress tasks into the player's
 * durationStack and schedules the first one.
 */
package playback;

import android.media.MediaPlayer;

import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;

import java.util.Stack;

/**
 * TTSPlayer 准备完成：执行准备后的设置（跳到起始位置），开始播放，并排好进度回调任务。
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final TTSPlayer player;
    public final TTSPlayer.PlayerConfigurer postPrepare;
    public final PendingMessage[] durations;

    public PreparedListener(TTSPlayer player, TTSPlayer.PlayerConfigurer postPrepare, PendingMessage[] durations) {
        this.player = player;
        this.postPrepare = postPrepare;
        this.durations = durations;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (postPrepare != null) {
            // Runs before start, so a seek made here takes effect before any audio plays.
            postPrepare.configure(mediaPlayer);
        }
        mediaPlayer.start();
        player.setState(2, "start");
        if (durations != null && durations.length > 0) {
            if (player.durationStack == null) {
                player.durationStack = new Stack<>();
            }
            // Cleared so that tasks left from an earlier play cannot fire during this one.
            player.durationStack.clear();
            // Pushed last to first, so the earliest task is popped first.
            for (int i = durations.length - 1; i >= 0; i--) {
                player.durationStack.push(durations[i]);
            }
            // Scheduling starts from player.elapsed; with null or empty durations nothing is
            // scheduled and the stack is left as it was.
            player.postNextCallback(player.elapsed);
        }
    }
}
