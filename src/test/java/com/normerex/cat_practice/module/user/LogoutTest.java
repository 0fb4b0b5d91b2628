/*
 * Robolectric test of signing out from settings and signing back in from the Mine tab, against the
 * stub server. It signs up, saves a nickname, opens settings, cancels the logout dialog once and
 * then confirms it. It checks that local login state is cleared and that the old token now gets a
 * 401 from the server. It then returns to the saved home controller to check the guest views, and
 * signs in again through the SMS code, expecting the saved nickname back.
 */
package com.normerex.cat_practice.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.login.LoginVActivity;
import com.normerex.cat_practice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util2.SpManager;
import stubserver.StubServer;

/** Logging out from the settings screen, and signing back in from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutEndsTheSessionAndTheMineTabSignsBackIn() throws Exception {
        Host host = new Host();
        host.signIn("13900000401");
        host.type("et_nickname", "阿琴");
        host.tap("btn_commit");
        host.run(1500);
        ActivityController<? extends Activity> home = host.current;
        host.tap("ll_mine");
        host.run(500);
        host.tap("layout_setting");
        // host.run returns the activity that is current after the run, here the settings screen.
        SettingActivity settings = (SettingActivity) host.run(1000);
        // The token is read before logout so it can be replayed against the server afterwards.
        String token = SpManager.getInstance().getString("token", "");

        // The first pair of taps cancels, so the dialog closes and the user stays logged in; the
        // second pair confirms.
        host.tap("btn_logout");
        host.tap("left_button");
        assertFalse(settings.logoutPresenter.logoutDialog.isShowing());
        assertTrue(AppUtils.isLogin());
        host.tap("btn_logout");
        host.tap("right_button");
        host.run(1000);
        assertTrue(settings.isFinishing());
        assertFalse(AppUtils.isLogin());
        assertNull(AppUtils.getUser());
        // the server ended the session too: its token no longer opens it
        SpManager.getInstance().putString2("token", token);
        assertEquals(401, RetrofitClient.getApiService().getUserInfo().blockingFirst().getCode());
        SpManager.getInstance().remove2("token");

        // Settings has finished, so the home controller saved earlier is made current again before
        // the screen is read.
        host.current = home;
        host.run(500);
        assertTrue(Host.lines(host.screen()).contains("请登录"));
        // home's header greets a guest again
        host.tap("ll_home");
        host.run(500);
        assertTrue(((HomeActivity) home.get()).homeFragment.headerHolder.guestTitle.isShown());
        assertFalse(host.screen().contains("阿琴"));
        host.tap("ll_mine");
        host.tap("tv_user_name");
        LoginVActivity login = (LoginVActivity) host.run(1000);
        host.type("et_phone", "13900000401");
        host.tap("btn_ver");
        host.run(1000);
        // StubServer.smsCode reads the code the stub issued to this number in international form.
        host.type("et_ver_code", StubServer.smsCode("+8613900000401"));
        host.tap("bt_check");
        host.tap("btn_login");
        host.run(1500);
        // a known account with a profile goes straight back
        assertTrue(login.isFinishing());
        assertTrue(AppUtils.isLogin());
        assertEquals("阿琴", AppUtils.getUser().getNickname());
    }
}
