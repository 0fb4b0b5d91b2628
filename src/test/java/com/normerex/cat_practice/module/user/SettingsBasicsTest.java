/*
 * Robolectric tests of Settings basics. The first writes an 8 KB file into the cache so its size
 * isn't zero, clears it through the InfoDialog, and checks for updates with the installed version
 * current. It then opens About and the privacy page and checks the URL that page loads. The second
 * lowers the installed version name through the package manager shadow so the check offers an
 * update. Putting the update off stores a notice value; taking it starts a market intent for this
 * package.
 */
package com.normerex.cat_practice.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.dialog.InfoDialog;
import app.util2.SpManager;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;
import com.normerex.cat_practice.widget.dialog.VersionUpdateDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings basics: cache, app update check, about and legal pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsBasicsTest {

    @Test
    public void settingsClearTheCacheCheckForUpdatesAndOpenTheLegalPages() throws Exception {
        Host host = new Host();
        MineSteps.openMine(host, "13711110001");
        File junk = new File(host.app.getCacheDir(), "junk.bin");
        // 8192 zero bytes make the cache larger than zero, so the label can't read 0K before
        // clearing.
        Files.write(junk.toPath(), new byte[8192]);
        SettingActivity settings = (SettingActivity) MineSteps.open(host, "layout_setting");
        assertEquals("V1.0", settings.tvVersion.getText().toString());
        assertNotEquals("0K", settings.tvCache.getText().toString());

        host.tap("bt_cache");
        assertTrue(Host.dialog() instanceof InfoDialog);
        // Confirming clears the cache: the label drops to 0K and the file is gone.
        host.tap("right_button");
        assertEquals("0K", settings.tvCache.getText().toString());
        assertFalse(junk.exists());

        host.tap("bt_check_version");
        host.run(1500);
        assertEquals("已更新到最新版本", ShadowToast.getTextOfLatestToast());

        AboutUsActivity about = (AboutUsActivity) MineSteps.open(host, "bt_about");
        assertEquals("V1.0", about.tvVersion.getText().toString());
        assertTrue(MineSteps.open(host, "tv_privacy_pact") instanceof WebViewActivity);
        // The privacy URL carries the app version and client type, and ends with a _t parameter
        // whose value isn't checked.
        assertTrue(WebViewActivity.pageUrl.startsWith(WebViewRoute.PRIVACY_PROTOCOL.url + "?version=1.0&clientType=android&_t="));
    }

    @Test
    public void anOlderInstallIsOfferedTheUpdateToPutOffOrTake() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110002");
        SettingActivity settings = (SettingActivity) MineSteps.open(host, "layout_setting");
        // Lowering the installed versionName to 0.9 makes the check find a newer release.
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).versionName = "0.9";

        host.tap("bt_check_version");
        host.run(1500);
        VersionUpdateDialog dialog = settings.versionUpdateDialog;
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        // Putting the update off stores a notice string ending with the offered version, 1.0.0.
        host.tap("btn_no");
        assertFalse(dialog.isShowing());
        assertTrue(SpManager.getInstance().getString("update_app_time_notice", "").endsWith("|1.0.0"));

        host.tap("bt_check_version");
        host.run(1500);
        host.tap("btn_ok");
        // Taking the update starts an activity with a market details URI for this package, which
        // the shadow app records instead of opening a store.
        Intent market = shadowOf(host.app).getNextStartedActivity();
        assertEquals("market://details?id=" + host.app.getPackageName(), market.getDataString());
    }
}
