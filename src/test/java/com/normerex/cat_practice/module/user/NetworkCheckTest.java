/*
 * Robolectric tests of the network check opened from Settings, on a 1500dp tall screen, with
 * openSettings signing in and opening Settings through MineSteps. The first tap shows a
 * ConfirmDialog2; confirming it stores a preference flag and runs a check that ends with the
 * network working. The second test presets that flag, removes the active network through the
 * ConnectivityManager shadow, and sees the check fail. It then restores the network and retries.
 * count tallies result lines by prefix to check how often a step reported.
 */
package com.normerex.cat_practice.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.dialog.ConfirmDialog2;
import app.util2.SpManager;

import com.normerex.cat_practice.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Network diagnostics from Settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class NetworkCheckTest {

    /** Signs in and opens Settings from the Mine tab. */
    private static void openSettings(Host host, String phone) {
        MineSteps.openMine(host, phone);
        MineSteps.open(host, "layout_setting");
    }

    @Test
    public void settingsRunsTheCheckAndFindsTheNetworkWorking() {
        Host host = new Host();
        openSettings(host, "13800003101");
        host.tap("rl_internet_check");
        assertTrue(Host.dialog() instanceof ConfirmDialog2);
        host.tap("confirm2Button");
        InternetCheckActivity check = (InternetCheckActivity) host.run(3000);
        // Confirming stores the first-click flag, which the second test sets by hand to skip the
        // dialog.
        assertTrue(SpManager.getInstance().getBoolean("key_is_first_click_network", false));
        assertEquals("检测完毕，网络正常", check.tvResult.getText().toString());
        assertEquals(View.GONE, check.tvRetry.getVisibility());
        String screen = host.screen();
        assertTrue(screen, screen.contains("所在城市：本机"));
        // The 3000 ms run gives every step time to finish; each step writes a line with its
        // outcome and time taken.
        assertTrue(screen, screen.contains("下载曲谱资源：成功，耗时："));
        assertTrue(screen, screen.contains("识别服务上传数据：成功，耗时："));
        assertTrue(screen, screen.contains("识别服务获取成绩：成功，耗时："));
    }

    @Test
    public void withTheNetworkOffTheCheckFailsAndRetryWithItOnRunsTheWholeCheckAgain() {
        Host host = new Host();
        openSettings(host, "13800003102");
        // the explanation comes only until it was accepted once
        SpManager.getInstance().putBoolean("key_is_first_click_network", Boolean.TRUE);
        // the host's network goes off
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the same object can be put back for the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        host.tap("rl_internet_check");
        // With the flag set and no network, the check opens directly with no confirm dialog.
        assertFalse(Host.dialog() instanceof ConfirmDialog2);
        InternetCheckActivity check = (InternetCheckActivity) host.run(3000);
        assertEquals("检测完毕，网络异常请重试", check.tvResult.getText().toString());
        assertEquals(View.VISIBLE, check.tvRetry.getVisibility());
        // Exactly one failed upload line shows the upload step ran once.
        assertEquals(1, count(check, "识别服务上传数据：失败"));

        shadowOf(cm).setActiveNetworkInfo(network);
        host.tap("tv_retry");
        // Tapping retry hides the button at once, before the new run starts.
        assertEquals(View.GONE, check.tvRetry.getVisibility());
        host.run(3000);
        assertEquals("检测完毕，网络正常", check.tvResult.getText().toString());
        assertEquals(View.GONE, check.tvRetry.getVisibility());
        // One upload-success line after the rerun, with the result text back to normal, shows the
        // whole check ran again.
        assertEquals(1, count(check, "识别服务上传数据：成功"));
    }

    /**
     * Counts the lines of the activity's resultList that start with the prefix; an empty list
     * gives 0.
     */
    private static int count(InternetCheckActivity check, String prefix) {
        int n = 0;
        for (String line : check.resultList) {
            n += line.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }
}
