/*
 * Goes from a fresh launch to the login screen as a guest, then uses the login page's environment
 * popup to switch the backend to the grey environment and back. After each switch it checks the
 * static EnvConfig.apiUrl and EnvConfig.ocUrl and the stored app_environment value. The popup is
 * read from login.envChangePopup, and its buttons are clicked directly on its content view.
 */
package com.normerex.cat_practice.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.startup.EnvConfig;
import app.util2.SpManager;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.widget.popup.AppEnvChangePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The developer's switch of the backend environment on the login page. */
@RunWith(RobolectricTestRunner.class)
public class EnvSwitchTest {

    @Test
    public void loginPageSwitchesTheBackendAndBack() {
        Host host = new Host();
        host.launch();
        host.run(500);
        // tv_ok followed by back leaves the first login screen as a guest. The Mine tab's
        // tv_user_name is then the way to LoginVActivity.
        host.tap("tv_ok");
        host.run(1000);
        host.current.get().onBackPressed();
        host.run(1000);
        host.tap("ll_mine");
        host.run(1200);
        host.tap("tv_user_name");
        LoginVActivity login = (LoginVActivity) host.run(500);
        // Before any switch, apiUrl holds the production API host.
        assertEquals("https://api.service.example/app-api/", EnvConfig.apiUrl);

        host.tap("find_env");
        AppEnvChangePopup popup = login.envChangePopup;
        assertTrue(popup.isShowing());
        // bt_friend stores "qa" under app_environment and moves apiUrl to the grey host. ocUrl
        // changes only once the grey server has answered, hence the run before the checks.
        popup.getContentView().findViewById(R.id.bt_friend).performClick();
        host.run(1000);
        assertEquals("qa", SpManager.getInstance().getString("app_environment", ""));
        assertEquals("https://api-grey.service.example/app-api/", EnvConfig.apiUrl);
        // the H5 host comes from the grey server's answer
        assertEquals("https://oc-grey.service.example", EnvConfig.ocUrl);

        // bt_circle moves both URLs back to the production hosts.
        popup.getContentView().findViewById(R.id.bt_circle).performClick();
        host.run(1000);
        assertEquals("https://api.service.example/app-api/", EnvConfig.apiUrl);
        assertEquals("https://oc.service.example", EnvConfig.ocUrl);
        popup.getContentView().findViewById(R.id.bt_cancel).performClick();
        // The main looper is idled so the cancel has settled before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }
}
