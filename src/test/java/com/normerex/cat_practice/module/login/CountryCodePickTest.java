/*
 * Drives the activities with plain Robolectric controllers instead of Host. The stub server is
 * started before each test, and SplashActivity is taken through onCreate before LoginVActivity is
 * set up. The login screen's click is then captured as a start-for-result. The picker is built
 * from that captured intent and polled until its list has rows. Its result is handed back to the
 * login screen by hand with receiveResult, and both the stored code and the label are checked.
 */
package com.normerex.cat_practice.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.module.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * Picking a country code: the login screen opens the A–Z list, the list comes from the stub server
 * grouped by letter, and the tapped country's code comes back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCodePickTest {

    @Before
    public void startServer() throws Exception {
        // Runs before every test because the picker's country list is fetched from this server.
        StubServer.start();
    }

    @Test
    public void tappedCountryCodeReturnsToLogin() throws Exception {
        // SplashActivity is only created, not started or resumed, and is never used again.
        Robolectric.buildActivity(SplashActivity.class).create();
        LoginVActivity login = Robolectric.buildActivity(LoginVActivity.class).setup().get();
        login.findViewById(R.id.tv_country_code).performClick();
        // Robolectric records the start-for-result request instead of launching it, and the test
        // builds the picker from the recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryCodeActivity.class.getName(), request.intent.getComponent().getClassName());

        CountryCodeActivity picker = Robolectric.buildActivity(CountryCodeActivity.class, request.intent).setup().get();
        // The list arrives asynchronously, so the loop sleeps 50 ms and idles the main looper, up
        // to 100 times (about 5 s), until position 1 has a view holder. If it never does, the next
        // line fails with a NullPointerException.
        for (int i = 0; i < 100 && picker.recyclerView.findViewHolderForAdapterPosition(1) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // seed.json's countries sorted by first letter: 澳大利亚 (A), then 加拿大 (J)
        TextView second = picker.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals("加拿大", second.getText().toString());
        picker.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());

        // Nothing routes the picker's result automatically here, so receiveResult feeds the
        // recorded code and data to the login screen's result handling.
        shadowOf(login).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked "+1" must reach both the countryCode field and the tv_country_code label.
        assertEquals("+1", login.countryCode);
        assertEquals("+1", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());
    }
}
