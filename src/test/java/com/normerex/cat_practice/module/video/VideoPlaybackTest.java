/*
 * Follows a pianist video from the home screen's "more" link through LittlePianistActivity into
 * VideoPlayerActivity, and checks the URL and title given to the player. With HostAudio installed
 * and a 2000dp-tall screen configured, it cycles the speed button and ends playback by calling
 * onCompletion directly. It then replays and checks that the replay builds a new IJKPlayMedia
 * carrying 1.5x speed, before tv_back closes the activity.
 */
package com.normerex.cat_practice.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.jzvd.IJKPlayMedia;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.HostAudio;
import com.normerex.cat_practice.module.home.LittlePianistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A little pianist's performance in the full-screen video player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoPlaybackTest {

    @Test
    public void pianistVideoPlaysWithSpeedReplayAndBack() {
        HostAudio.install();
        Host host = new Host();
        host.signIn("13800003401");
        host.tap("iv_skip");
        host.run(2000);
        // Asserting tap's boolean result stops the test at the step whose tap did not happen.
        assertTrue(host.tap("more"));
        assertEquals(LittlePianistActivity.class, host.run(1500).getClass());
        assertTrue(host.tap("little_pianist_head"));
        VideoPlayerActivity video = (VideoPlayerActivity) host.run(1500);
        assertEquals("https://static.media-host.example/video/pianist-1.mp4", video.jzVideo.jzDataSource.getCurrentUrl());
        assertEquals("乐乐", video.jzVideo.jzDataSource.title);

        // the host never brings the video surface up, so the player is not made yet
        video.jzVideo.speedText.performClick();
        // Two clicks take the speed to 1.5X, and the toast and label are read only after the
        // second.
        video.jzVideo.speedText.performClick();
        assertEquals("正在以1.5X倍速播放", ShadowToast.getTextOfLatestToast());
        assertEquals("1.5X", video.jzVideo.speedText.getText().toString());

        // the engine reports the end of the video; the replay's new engine keeps the chosen speed
        video.jzVideo.onCompletion();
        assertEquals(View.VISIBLE, video.layoutComplete.getVisibility());
        IJKPlayMedia first = (IJKPlayMedia) video.jzVideo.mediaInterface;
        assertTrue(host.tap("tv_again"));
        assertEquals(View.GONE, video.layoutComplete.getVisibility());
        assertNotSame(first, video.jzVideo.mediaInterface);
        // A delta of 0f demands exactly 1.5f on the new engine, so the speed must be carried over
        // from the first one.
        assertEquals(1.5f, ((IJKPlayMedia) video.jzVideo.mediaInterface).speed, 0f);
        video.jzVideo.onCompletion();
        assertTrue(host.tap("tv_back"));
        assertTrue(video.isFinishing());
    }
}
