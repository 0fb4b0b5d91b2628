/*
 * When media playback completes, posts an empty message with what set to 5000 to the activity's
 * uiHandler, delivered after a 5000 ms delay.
 */
package app.piano;

import android.media.MediaPlayer;

import com.normerex.cat_practice.module.piano.PianoDetectionActivity;

public final class PianoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final  PianoDetectionActivity activity;

    @Override
    public final void onCompletion(MediaPlayer player) {
        this.activity.uiHandler.sendEmptyMessageDelayed(5000, 5000L);
    }

    public PianoCompletionListener(PianoDetectionActivity activity) {
        this.activity = activity;
    }
}
