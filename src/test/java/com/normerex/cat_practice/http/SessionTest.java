/*
 * Exercises how the app reacts when the server ends a session: a second login for the same number,
 * a stored token the server rejects, and answers handed straight to an ApiDisposableObserver. The
 * first two tests sign in through Host, reach home, then tap the Mine tab so that a request goes
 * out under the old session. The third calls onNext and onError by hand to check the shared dialog
 * and toast without a network round trip.
 */
package com.normerex.cat_practice.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.dialog.ContentDialog;
import app.util2.SpManager;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.module.login.LoginVActivity;
import com.normerex.cat_practice.utils.AppUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Session expiry, being logged out by a login elsewhere, and the shared handling of answers. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void loginOnAnotherDeviceLogsThisOneOutToTheLoginPage() throws Exception {
        Host host = new Host();
        host.signIn("13900000601");
        host.tap("iv_skip");
        host.run(1000);

        // the same account signs in on another device
        Map<String, Object> phone = new HashMap<>();
        phone.put("cellphone", "13900000601");
        phone.put("countryCode", "+86");
        // Requests an SMS code for the number, reads it back with StubServer.smsCode, then logs in
        // through the API directly, outside the app, as another device would.
        RetrofitClient.getApiService().getSmsCode(phone).blockingFirst();
        phone.put("code", StubServer.smsCode("+8613900000601"));
        assertEquals(200, RetrofitClient.getApiService().login(phone).blockingFirst().getCode());

        host.tap("ll_mine");
        host.run(500);
        // That request brings the other-device toast, clears the stored login and user, and leads
        // to the login page.
        assertEquals("你的账号已在其他设备登录,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isLogin());
        assertEquals(null, AppUtils.getUser());
        assertEquals(LoginVActivity.class, host.run(500).getClass());
    }

    @Test
    public void expiredTokenOpensTheLoginPage() {
        Host host = new Host();
        host.signIn("13900000602");
        host.tap("iv_skip");
        host.run(1000);
        // Overwrites the stored token with one the server rejects. Resetting toasts here lets the
        // final check prove that this logout shows none.
        SpManager.getInstance().putString2("token", "expired");
        ShadowToast.reset();

        host.tap("ll_mine");
        assertEquals(LoginVActivity.class, host.run(1000).getClass());
        assertFalse(AppUtils.isLogin());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void deviceLimitShowsTheServerMessageAndAFailedRequestSaysSo() {
        Host host = new Host();
        host.launch();
        host.run(300);
        boolean[] delivered = {false};
        ApiDisposableObserver<BaseResponse<Object>> observer = new ApiDisposableObserver<BaseResponse<Object>>() {
            @Override
            public void onResult(BaseResponse<Object> response) {
                delivered[0] = true;
            }
        };
        BaseResponse<Object> limit = new BaseResponse<>();
        // Code 1008 with a message goes to a ContentDialog that shows that exact message, and
        // onResult is not called.
        limit.setCode(1008);
        limit.setMessage("该账号已在3台设备登录");
        observer.onNext(limit);
        assertTrue(Host.dialog() instanceof ContentDialog);
        assertEquals("该账号已在3台设备登录", ((TextView) Host.dialog().findViewById(R.id.content)).getText().toString());

        // A transport failure ends in the generic network-failure toast. delivered is still false,
        // so neither answer reached onResult.
        observer.onError(new IOException("connection reset"));
        assertEquals("网络请求失败,请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(delivered[0]);
    }
}
