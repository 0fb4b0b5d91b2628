package listener;

import android.view.View;

import com.normerex.cat_practice.module.video.VideoPlayerActivity;

/**
 * Video page buttons: kind 0 the speed button, which steps to the next playback speed; kind 1 back.
 */
public final class VideoClickListener implements View.OnClickListener {
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.5f, 0.75f};

    public final VideoPlayerActivity activity;
    public final int kind;
    private int speedIndex;

    public VideoClickListener(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            activity.setPlaybackSpeed(SPEEDS[speedIndex]);
        } else {
            activity.onBackPressed();
        }
    }
}
