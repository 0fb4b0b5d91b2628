/*
 * Plays one audio asset at a time through a single, lazily created MediaPlayer. play stops and
 * resets it, points it at the descriptor's byte range and prepares it asynchronously, and
 * MediaPrepareListener starts playback once preparation finishes. release frees the player, so the
 * next play builds a new one.
 */
package app.util2;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {

    public MediaPlayer player;

    public void play(AssetFileDescriptor afd) {
        if (player == null) {
            player = new MediaPlayer();
        }
        player.setOnCompletionListener(null);
        try {
            if (player.isPlaying()) {
                player.stop();
            }
            // reset returns the player to the idle state, which setDataSource requires even right
            // after a stop.
            player.reset();
            //set Data Source
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepareAsync();
            //when prepared,call this listener
            player.setOnPreparedListener(new MediaPrepareListener(this));


        } catch ( IOException e ) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public static class SingletonHolder {
        public static final AudioPlayer instance = new AudioPlayer();
    }
}
