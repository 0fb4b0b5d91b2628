/*
 * Covers sign-in through the shared Host in four tests. A new number signs in via host.signIn and
 * lands on the profile form. A foreign number picks +1 from the country list and completes the SMS
 * flow against the stub server. Backing out of login continues as a guest, whose Mine tab asks to
 * log in. A bad phone, a missing agreement and a wrong code each leave the user signed out on the
 * same screen. Most tests open the same way: launch, run, tap tv_ok, run, which leaves
 * SplashLoginActivity current.
 */
package com.normerex.cat_practice.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.util2.SpManager;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.user.PerfectInfoActivity;
import com.normerex.cat_practice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Phone and SMS-code login, with its country code and the guest way in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void newNumberSignsInWithSmsCodeAndIsAskedForItsProfile() {
        Host host = new Host();
        // signIn returns the activity reached after login. For an unknown number that is
        // PerfectInfoActivity, flagged with form_splash_login, and the user is stored as logged in
        // with this cellphone.
        Activity next = host.signIn("13900000201");
        assertEquals(PerfectInfoActivity.class, next.getClass());
        assertTrue(next.getIntent().getBooleanExtra("form_splash_login", false));
        assertTrue(AppUtils.isLogin());
        assertEquals("13900000201", AppUtils.getUser().getCellphone());
    }

    @Test
    public void foreignNumberSignsInWithItsCountryCode() throws Exception {
        Host host = new Host();
        host.launch();
        host.run(500);
        host.tap("tv_ok");
        host.run(1000);
        // The login controller is kept because host.current moves to the picker. It is put back
        // after the result has been delivered by hand.
        ActivityController<? extends Activity> login = host.current;
        host.tap("layout_country_code");
        CountryCodeActivity picker = (CountryCodeActivity) host.run(1500);
        // seed.json's second country (A-Z) is 加拿大, +1
        picker.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker's own intent serves as the request, together with the result code and data it
        // recorded when its row was clicked.
        shadowOf(login.get()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Restoring host.current makes the following type and tap calls act on the login screen
        // again.
        host.current = login;

        host.type("et_phone", "4165550101");
        host.tap("btn_ver");
        host.run(1000);
        // the code is sent: resending waits out the countdown
        assertFalse(((SplashLoginActivity) login.get()).btnVer.isEnabled());
        // StubServer.smsCode looks the code up by the full number, country code plus phone, as the
        // server received it.
        host.type("et_ver_code", StubServer.smsCode("+14165550101"));
        // bt_check ticks the agreement box; the last test shows that login is refused without it.
        host.tap("bt_check");
        host.tap("btn_login");
        assertEquals(PerfectInfoActivity.class, host.run(1500).getClass());
        assertEquals("+1", ((SplashLoginActivity) login.get()).countryCode);
        assertTrue(AppUtils.isLogin());
    }

    @Test
    public void backOnTheLoginScreenGoesOnAsGuestAndAProtectedEntryAsksToLogIn() {
        Host host = new Host();
        host.launch();
        host.run(500);
        host.tap("tv_ok");
        host.run(1000);
        host.current.get().onBackPressed();
        assertEquals(HomeActivity.class, host.run(1000).getClass());
        assertFalse(AppUtils.isLogin());

        host.tap("ll_mine");
        host.run(1200);
        assertTrue(Host.lines(host.screen()).contains("请登录"));
        host.tap("tv_user_name");
        assertEquals(LoginVActivity.class, host.run(500).getClass());
    }

    @Test
    public void loginIsRefusedWithoutPhoneAgreementOrTheRightCode() throws Exception {
        Host host = new Host();
        host.launch();
        host.run(500);
        host.tap("tv_ok");
        host.run(1000);
        SplashLoginActivity login = (SplashLoginActivity) host.current.get();

        // With the phone field still empty, asking for a code only shows the invalid-number toast.
        host.tap("btn_ver");
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        host.type("et_phone", "13900000202");
        host.type("et_ver_code", "123");
        // The code's length decides the button: "123" (3 digits) and "1234567" (7) keep it
        // disabled, "000000" (6) enables it.
        assertFalse(login.btnLogin.isEnabled());
        host.type("et_ver_code", "1234567");
        assertFalse(login.btnLogin.isEnabled());
        host.type("et_ver_code", "000000");
        assertTrue(login.btnLogin.isEnabled());

        host.tap("btn_login");
        // Unticked agreement: the toast names both agreements and the user stays signed out.
        assertEquals("请先勾选<<用户注册协议>>,<<用户隐私协议>>", ShadowToast.getTextOfLatestToast());
        host.run(1000);
        host.tap("bt_check");
        host.tap("btn_login");
        host.run(1500);
        // the server's answer to a wrong code is shown as it is, and the screen stays
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A refused code stores no token, and the same login screen stays current and does not
        // finish.
        assertFalse(AppUtils.isLogin());
        assertEquals("", SpManager.getInstance().getString("token", ""));
        assertEquals(login, host.current.get());
        assertFalse(login.isFinishing());
    }
}
