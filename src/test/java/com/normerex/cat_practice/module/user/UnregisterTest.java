/*
 * Drives account deletion end to end through Host. Each test signs a fresh number in and walks
 * from the home screen to SettingActivity with openSettings. It then taps the delete button and
 * checks the dialog, toast and activity that follow. The first test sends and enters the SMS code
 * StubServer holds for the number, and expects HomeActivity's first tab with the user signed out.
 * It then tries to sign the same number in again and expects a TimerDialog. The second test covers
 * an empty code, and the ConfirmDialog route to ServiceActivity once the user's member status is
 * 1.
 */
package com.normerex.cat_practice.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.ConfirmDialog;
import app.dialog.TimerDialog;
import app.dialog.VerifyCodeDialog;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.home.ServiceActivity;
import com.normerex.cat_practice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Deleting the account from the settings screen with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class UnregisterTest {

    /**
     * Host.run advances the given milliseconds and returns the top activity. The cast expects
     * SettingActivity after 1000 ms, and the test fails with a ClassCastException otherwise.
     */
    private static SettingActivity openSettings(Host host, String phone) {
        host.signIn(phone);
        // Signing in a new number leads to a profile step, and iv_skip passes it before the
        // ll_mine tab is tapped.
        host.tap("iv_skip");
        host.run(1000);
        host.tap("ll_mine");
        host.run(500);
        host.tap("layout_setting");
        return (SettingActivity) host.run(1000);
    }

    @Test
    public void accountDeletedWithSmsCodeCannotSignInAgain() throws Exception {
        Host host = new Host();
        SettingActivity settings = openSettings(host, "13900000501");
        host.tap("bt_cancel_account");
        VerifyCodeDialog dialog = (VerifyCodeDialog) Host.dialog();
        host.tap("text_send");
        host.run(800);
        // The send button is disabled once the code has gone out, which shows the send ran within
        // the 800 ms.
        assertFalse(dialog.sendButton.isEnabled());
        ((EditText) dialog.findViewById(R.id.edit_code)).setText(StubServer.smsCode("+8613900000501"));
        host.tap("right_button");
        Activity next = host.run(1000);
        assertEquals("账号注销成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertEquals(HomeActivity.class, next.getClass());
        // Index 0 is the first tab, so deletion lands on HomeActivity's first page rather than the
        // tab the user came from.
        assertEquals(0, ((HomeActivity) next).selectedFragmentIndex);
        assertFalse(AppUtils.isLogin());

        // a deleted account is told so when it tries to sign in again
        host.tap("ll_mine");
        host.run(500);
        host.tap("tv_user_name");
        host.run(1000);
        host.type("et_phone", "13900000501");
        host.tap("btn_ver");
        host.run(1000);
        host.type("et_ver_code", StubServer.smsCode("+8613900000501"));
        host.tap("bt_check");
        host.tap("btn_login");
        host.run(1000);
        assertTrue(Host.dialog() instanceof TimerDialog);
        assertEquals("您的账号正在注销中，注销需要7个工作日，请稍后重新注册登录。",
                ((TextView) Host.dialog().findViewById(R.id.message)).getText().toString());
        assertFalse(AppUtils.isLogin());
    }

    @Test
    public void emptyCodeIsRefusedAndPayingMembersAreSentToSupport() {
        Host host = new Host();
        openSettings(host, "13900000502");
        host.tap("bt_cancel_account");
        host.tap("right_button");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.dialog() instanceof VerifyCodeDialog);
        host.tap("left_button");
        // left_button closes the code dialog without deleting, and Host.dialog() then returns
        // null.
        assertEquals(null, Host.dialog());

        // Member status 1 is set directly on the user AppUtils holds, so the next
        // bt_cancel_account tap opens a ConfirmDialog instead of the code dialog.
        AppUtils.getUser().setMemberStatus(1);
        host.tap("bt_cancel_account");
        assertTrue(Host.dialog() instanceof ConfirmDialog);
        host.tap("left_button");
        assertEquals(ServiceActivity.class, host.run(500).getClass());
        assertTrue(AppUtils.isLogin());
    }
}
