/*
 * Exercises piano detection from Settings. HostAudio is installed before the host, and its tone
 * calls set the pitch the detection screen grades. The member test grants RECORD_AUDIO and forces
 * classStatus to 1. It opens detection, confirms the microphone prompt, and checks the grading and
 * the repeating tip around a restart. The other test loops over member levels and checks the
 * TimerDialog each level gets, with Settings staying current.
 */
package com.normerex.cat_practice.module.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import app.dialog.ConfirmCallbackDialog;
import app.dialog.TimerDialog;
import app.util2.SpManager;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.HostAudio;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.module.user.MineSteps;
import com.normerex.cat_practice.module.user.SettingActivity;
import com.normerex.cat_practice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Piano detection from Settings, for members only. */
@RunWith(RobolectricTestRunner.class)
public class PianoDetectionTest {

    /**
     * Goes through the Mine tab with MineSteps, then layout_setting, and asserts SettingActivity
     * so the tests start from there.
     */
    private static void openSettings(Host host, String phone) {
        MineSteps.openMine(host, phone);
        assertEquals(SettingActivity.class, MineSteps.open(host, "layout_setting").getClass());
    }

    @Test
    public void memberOpensDetectionWithTheServersTable() {
        // Installed before new Host, since the later tone calls rely on it.
        HostAudio.install();
        Host host = new Host();
        // Granting the permission up front lets detection start listening without a system
        // permission request.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openSettings(host, "13800001901");
        // the server answers unpaid: the test makes this user a member
        AppUtils.getUser().setClassStatus(1);
        assertTrue(host.tap("bt_detection"));
        PianoDetectionActivity detection = (PianoDetectionActivity) host.run(1000);
        // The config table's address reaches the detection screen as the piano_config extra.
        assertEquals("https://static.media-host.example/piano/piano_config.json",
                detection.getIntent().getStringExtra("piano_config"));
        assertTrue(Host.dialog() instanceof ConfirmCallbackDialog);
        host.tap("confirm");
        // Confirming the microphone prompt stores the first-click flag as true.
        assertTrue(SpManager.getInstance().getBoolean("key_is_first_click_permission_mic_detect", false));
        host.run(300);
        assertEquals("检测中", detection.tvDet.getText().toString());
        // the server's table grades A4: 443 Hz is sharp, 440 Hz accurate
        HostAudio.tone(443);
        host.run(1000);
        assertEquals("偏高", detection.tvDet.getText().toString());
        HostAudio.tone(440);
        host.run(1000);
        assertEquals("准确", detection.tvDet.getText().toString());

        // the tip is played again 5 s after it ends, until the user acts
        host.run(1000);
        // Message 5000 is queued once the tip ends. tone(0) silences the input, tapping tv_restart
        // removes the message, and it is queued again after another run.
        assertTrue(detection.uiHandler.hasMessages(5000));
        HostAudio.tone(0);
        host.tap("tv_restart");
        assertFalse(detection.uiHandler.hasMessages(5000));
        host.run(1000);
        assertTrue(detection.uiHandler.hasMessages(5000));
        // restart listens again: a tone played after it is graded
        assertEquals("检测中", detection.tvDet.getText().toString());
        HostAudio.tone(443);
        host.run(1000);
        assertEquals("偏高", detection.tvDet.getText().toString());
        host.tap("iv_back");
        assertTrue(detection.isFinishing());
    }

    @Test
    public void othersGetThePromptForTheirMembershipInstead() {
        Host host = new Host();
        openSettings(host, "13800001902");
        UserBean user = AppUtils.getUser();
        // Each row gives a member level, the expected title, the confirm button text and whether
        // confirming jumps to purchase. Levels 0 and 3 jump to purchase; level 4 only informs.
        String[][] prompts = {{"0", "开通会员", "前往开通", "true"}, {"3", "会员过期", "前往续费", "true"},
                {"4", "温馨提示", "我知道了", "false"}};
        for (String[] prompt : prompts) {
            user.setMemberLevel(Integer.parseInt(prompt[0]));
            host.tap("bt_detection");
            TimerDialog dialog = (TimerDialog) Host.dialog();
            assertEquals(prompt[1], dialog.titleView.getText().toString());
            assertEquals(prompt[2], dialog.confirmButton.getText().toString());
            assertEquals(Boolean.parseBoolean(prompt[3]), dialog.jumpToPurchase);
            dialog.dismiss();
            // After the dialog is dismissed, Settings stays current and no detection screen has
            // opened.
            assertEquals(SettingActivity.class, host.run(300).getClass());
        }
    }
}
