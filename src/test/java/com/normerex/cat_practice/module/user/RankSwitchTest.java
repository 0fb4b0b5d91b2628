/*
 * Robolectric test of the ranking switch in Settings, for an account that starts outside the
 * rankings. It turns the switch on, goes back to the saved home controller, and opens Settings
 * again to see the switch still on. It then turns the switch off; each change shows its own toast.
 */
package com.normerex.cat_practice.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The ranking visibility switch in Settings. */
@RunWith(RobolectricTestRunner.class)
public class RankSwitchTest {

    @Test
    public void switchOpensAndClosesMyRankingAndSettingsShowItsState() {
        Host host = new Host();
        Taps.home(host, "13900001701");
        host.tap("ll_mine");
        host.run(1000);
        ActivityController<? extends Activity> home = host.current;
        host.tap("layout_setting");
        host.run(1000);
        SettingActivity settings = (SettingActivity) host.current.get();
        // For this account the switch starts off.
        assertFalse(settings.switchRank.isChecked());

        // Each tap is followed by a run, so the server call completes before the toast and the
        // switch are checked.
        host.tap("switch_rank");
        host.run(1000);
        assertEquals("已开启排行榜，其他用户可查看你的成绩", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.switchRank.isChecked());

        // the state is the server's: settings opened again show it
        Taps.back(host, home);
        host.tap("layout_setting");
        host.run(1000);
        // Reopening gives a new Settings activity, so the switch is read from host.current rather
        // than from the earlier reference.
        assertTrue(((SettingActivity) host.current.get()).switchRank.isChecked());
        host.tap("switch_rank");
        host.run(1000);
        assertEquals("已关闭排行榜，其他用户不会查看到你的成绩", ShadowToast.getTextOfLatestToast());
        assertFalse(((SettingActivity) host.current.get()).switchRank.isChecked());
    }
}
