package cn.jzvd;

import android.media.MediaPlayer;

/**
 * The players' media engine: Android's MediaPlayer, through JZVideo's own JZMediaSystem. Its
 * MediaPlayer and the thread that drives it are made only once the video's surface is up; until
 * then start, pause and seek do nothing, the player is not playing, and a chosen speed is kept and
 * set when the player is prepared. A new engine starts at the speed that the video screen keeps in
 * the data source's first object, else 1.
 */
public class IJKPlayMedia extends JZMediaSystem {

    public float speed = 1f;

    public IJKPlayMedia(Jzvd jzvd) {
        super(jzvd);
        Object kept = jzvd.jzDataSource == null || jzvd.jzDataSource.objects == null ? null : jzvd.jzDataSource.objects[0];
        if (kept instanceof Object[] && ((Object[]) kept)[0] instanceof Float) {
            speed = (Float) ((Object[]) kept)[0];
        }
    }

    @Override
    public void start() {
        if (mMediaHandler != null) {
            super.start();
        }
    }

    @Override
    public void pause() {
        if (mMediaHandler != null) {
            super.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && super.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mMediaHandler != null) {
            super.seekTo(time);
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null) {
            super.setSpeed(speed);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        super.onPrepared(mediaPlayer);
        if (speed != 1f) {
            super.setSpeed(speed);
        }
    }
}
