/*
 * One prepared-callback class serves two owners, told apart by type. Type 0 holds an AudioPlayer,
 * whose player is started once preparation ends. Type 1 holds a CustomCameraView, for which
 * onPrepared does nothing.
 */
package app.util2;

import android.media.MediaPlayer;

import com.luck.picture.lib.camera.CustomCameraView;

public final class MediaPrepareListener implements MediaPlayer.OnPreparedListener
{
	public final int type;
	public final Object owner;

	public MediaPrepareListener(AudioPlayer audioPlayer)
	{
		this.type = 0;
		this.owner = audioPlayer;
	}

	public MediaPrepareListener(CustomCameraView customCameraView)
	{
		this.type = 1;
		this.owner = customCameraView;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer)
	{
		switch (this.type)
		{
			case 0:
				((AudioPlayer) this.owner).player.start();
				return;
		}
	}
}
