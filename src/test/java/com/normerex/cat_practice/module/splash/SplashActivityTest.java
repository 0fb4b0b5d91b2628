/*
 * Robolectric tests of launch routing, where a stored preference flag decides whether the privacy
 * dialog shows before the splash moves on to login. The first test accepts the dialog and checks
 * that the flag is saved and login opens. The second presets the flag, checks that the splash
 * waits before moving on, and checks that pressing back during the wait keeps the splash current.
 */
package com.normerex.cat_practice.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.dialog.PrivacyPolicyDialog;
import app.util2.SpManager;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.module.login.SplashLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch, privacy consent and start-up routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunAsksForConsentThenOpensLogin() {
        Host host = new Host();
        host.launch();
        host.run(1500);
        // On a first run the flag isn't stored, so the splash stays current behind the privacy
        // dialog until it is accepted.
        assertTrue(Host.dialog() instanceof PrivacyPolicyDialog);
        assertEquals(SplashActivity.class, host.current.get().getClass());

        assertTrue(host.tap("tv_ok"));
        host.run(1500);
        assertTrue(SpManager.getInstance().prefs.getBoolean("privacy_agreement_show_dialog", false));
        assertEquals(SplashLoginActivity.class, host.current.get().getClass());
    }

    @Test
    public void laterRunsGoOnByThemselvesAfterTheDelay() {
        Host host = new Host();
        // With the flag already true no dialog shows. At 500 ms the splash is still current, and
        // by 2000 ms it has handed over to login.
        SpManager.getInstance().putBoolean("privacy_agreement_show_dialog", Boolean.TRUE);
        host.launch();
        assertNull(Host.dialog());
        host.run(500);
        assertEquals(SplashActivity.class, host.current.get().getClass());
        host.run(1500);
        assertNotNull(host.current);
        assertEquals(SplashLoginActivity.class, host.current.get().getClass());

        // closed before the delay, it opens nothing
        host = new Host();
        host.launch();
        host.run(500);
        // Back is pressed at 500 ms, before the delay ends; 1500 ms later the splash is still
        // current, so no login screen was opened.
        host.current.get().onBackPressed();
        host.run(1500);
        assertEquals(SplashActivity.class, host.current.get().getClass());
    }
}
