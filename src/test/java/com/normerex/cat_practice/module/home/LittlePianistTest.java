/*
 * Checks the little-pianist showcase through the shared Host harness, for two kinds of user. A
 * signed-in user reaches it from HomeFeedTest.home through the feed's "more" entry, sees the names
 * listed and no sign-in bar, and starts a video from a pianist's head. A guest from
 * UrlRouterTest.guestHome sees the sign-in bar, which leads to the login screen. Each tap is
 * followed by host.run before host.current or the screen is read.
 */
package com.normerex.cat_practice.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.util2.UrlRouterTest;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.module.login.LoginVActivity;
import com.normerex.cat_practice.module.video.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The little pianists' showcase, opened from the home feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class LittlePianistTest {

    @Test
    public void showcaseListsThePianistsAndPlaysTheirVideo() {
        Host host = HomeFeedTest.home("13800000801");
        host.tap("more");
        host.run(1500);
        LittlePianistActivity list = (LittlePianistActivity) host.current.get();
        String page = host.screen();
        assertTrue(page, page.contains("乐乐") && page.contains("朵朵") && page.contains("小宇"));
        // A signed-in user gets the same list with layoutLogin set to GONE.
        assertEquals(View.GONE, list.layoutLogin.getVisibility());

        // The expected title and the URL ending in pianist-1.mp4 show that the tap lands on the
        // first listed pianist's head. That pianist's name and video reach VideoPlayerActivity as
        // the title and VideoUrl extras.
        host.tap("little_pianist_head");
        host.run(1500);
        assertEquals(VideoPlayerActivity.class, host.current.get().getClass());
        assertEquals("乐乐", host.current.get().getIntent().getStringExtra("title"));
        assertTrue(host.current.get().getIntent().getStringExtra("VideoUrl").endsWith("/video/pianist-1.mp4"));
    }

    @Test
    public void guestIsOfferedToSignIn() {
        Host host = UrlRouterTest.guestHome();
        host.tap("more");
        host.run(1500);
        LittlePianistActivity list = (LittlePianistActivity) host.current.get();
        // For a guest the same layoutLogin is VISIBLE, and its img_login button must open
        // LoginVActivity.
        assertEquals(View.VISIBLE, list.layoutLogin.getVisibility());
        host.tap("img_login");
        host.run(1000);
        assertEquals(LoginVActivity.class, host.current.get().getClass());
    }
}
