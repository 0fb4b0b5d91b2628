package com.normerex.cat_practice.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.dialog.BannerDialog;
import app.dialog.ChoiceDialog;
import app.dialog.MusicSharePopupDialog;
import app.dialog.PrivacyPolicyDialog;
import app.util2.SpManager;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.module.music.MusicActivity;
import com.normerex.cat_practice.widget.dialog.VersionUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backstage;

/** The pop-ups the home screen shows one after another after it loads. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupQueueTest {

    /** A later start of the app, signed in: the launcher goes straight to home. */
    static Host restart() {
        Host host = new Host();
        host.launch();
        host.run(3000);
        return host;
    }

    @Test
    public void bannerPopupOpensItsPageAndIsShownOnce() {
        Host host = HomeFeedTest.home("13800000501");
        assertTrue(Host.dialog() instanceof BannerDialog);
        host.tap("ok");
        host.run(1500);
        assertNull(Host.dialog());
        assertEquals(MusicActivity.class, host.current.get().getClass());
        assertEquals(104L, host.current.get().getIntent().getLongExtra("param_book_id", 0));

        // the server knows it was seen: the next start shows no pop-up
        host = restart();
        assertEquals(HomeActivity.class, host.current.get().getClass());
        assertNull(Host.dialog());
    }

    @Test
    public void newProtocolThenOlderAppVersionAskOneAfterTheOther() {
        Host host = HomeFeedTest.home("13800000502");
        Host.dialog().dismiss();
        // an install that agreed to protocol 2, running version 0.9 (the server's latest is 1.0.0)
        SpManager.getInstance().putInt("key_protocol_version", 2);
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).versionName = "0.9";

        host = restart();
        assertTrue(Host.dialog() instanceof PrivacyPolicyDialog);
        host.tap("btnAgree");
        host.run(1000);
        assertEquals(3, SpManager.getInstance().getInt("key_protocol_version", 0));
        assertTrue(Host.dialog() instanceof VersionUpdateDialog);
        host.tap("btn_no");
        host.run(500);
        assertNull(Host.dialog());
        assertTrue(SpManager.getInstance().getString("update_app_time_notice", "").endsWith("|1.0.0"));

        // both answered: the next start asks neither (the update is put off for three days)
        host = restart();
        assertEquals(HomeActivity.class, host.current.get().getClass());
        assertNull(Host.dialog());
    }

    @Test
    public void realNamePromptThenTeacherSharedScoreShowOnce() {
        Host host = HomeFeedTest.home("13800000503");
        Host.dialog().dismiss();
        Backstage.askRealName("13800000503");
        Backstage.shareScore("13800000503", 1005);

        host = restart();
        assertTrue(Host.dialog() instanceof ChoiceDialog);
        host.tap("cancelButton");
        host.run(1000);
        assertTrue(Host.dialog() instanceof MusicSharePopupDialog);
        assertTrue(host.screen().contains("小步舞曲"));
        host.tap("text_action");
        host.run(1500);
        assertEquals(MusicActivity.class, host.current.get().getClass());
        assertEquals(1005L, ((MusicActivity) host.current.get()).selectedMusicId);
        assertEquals(102L, ((MusicActivity) host.current.get()).bookId);

        // the prompt waits a day, the shared score was seen: the next start shows neither
        host = restart();
        assertEquals(HomeActivity.class, host.current.get().getClass());
        assertNull(Host.dialog());
    }
}
