/*
 * Tests PianoCalibrationActivity as reached from the Mine tab, with HostAudio installed so that
 * tones can be fed to the microphone. openCalibration signs in, opens the page and accepts the
 * ConfirmCallbackDialog explanation. Each test then advances host time to let listening start. One
 * test checks the prompts and that leaving stops PianoCheckerManager, one feeds a flat C and
 * checks the saved scale and the close, and one denies the record permission.
 */
package com.normerex.cat_practice.module.centralc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import app.dialog.ConfirmCallbackDialog;
import app.util2.SpManager;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.HostAudio;
import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.renratra.pnlclass.specx.PianoCheckerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Central-C calibration from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class CentralCCalibrationTest {

    /** Signs in, opens calibration from the Mine tab and accepts the microphone explanation. */
    private static PianoCalibrationActivity openCalibration(Host host, String phone) {
        // Installed before anything is opened, since later tone calls feed audio through it.
        HostAudio.install();
        host.signIn(phone);
        host.tap("iv_skip");
        host.run(1500);
        host.tap("ll_mine");
        host.run(1000);
        host.tap("relative_centerc_tips");
        PianoCalibrationActivity calibration = (PianoCalibrationActivity) host.run(1000);
        assertTrue(Host.dialog() instanceof ConfirmCallbackDialog);
        host.tap("confirm");
        return calibration;
    }

    @Test
    public void calibrationListensForCentralCWithVoicePrompts() {
        Host host = new Host();
        // Granting in advance lets the confirm lead straight to recording; the refused-microphone
        // test leaves this out.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PianoCalibrationActivity calibration = openCalibration(host, "13800001801");
        // Accepting the explanation stores this flag in SpManager.
        assertTrue(SpManager.getInstance().getBoolean("key_is_first_click_permission_mic_calibration", false));
        // from settings: no skip; the task's points come from the server
        assertEquals(View.INVISIBLE, calibration.ivSkip.getVisibility());
        assertEquals("+10", calibration.tvCoin.getText().toString());
        // After 2.5 s the checker reports checking and its recorder is running.
        host.run(2500);
        PianoCheckerManager checker = PianoCheckerManager.getInstance(host.app);
        assertTrue(checker.checking.get());
        assertTrue(checker.recorder.isRecording());

        // nothing heard for 5 s: the press prompt plays and the key blinks
        assertTrue(calibration.firstPrompt);
        // Waiting 5.5 s passes the 5 s silence mark, after which firstPrompt is cleared.
        host.run(5500);
        assertFalse(calibration.firstPrompt);

        host.tap("ivBack");
        assertTrue(calibration.isFinishing());
        // checking is read only after the lifecycle is driven to destroy; finishing alone is
        // asserted before that.
        host.current.pause().stop().destroy();
        assertFalse(checker.checking.get());
    }

    @Test
    public void aCHeldForASecondFillsTheBarSavesItsScalePraisesAndClosesAfterTheTaskTip() {
        Host host = new Host();
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PianoCalibrationActivity calibration = openCalibration(host, "13800001802");
        host.run(2500);
        // this piano's central C is 1.5% flat: the scale that brings it to 261.63 Hz is saved
        HostAudio.tone(261.63 * 0.985);
        host.run(2500);
        // 2.5 s of steady tone fills the bar to 100.
        assertEquals(100, calibration.verticalProgress.progress);
        CentralCInfoBean saved = RetrofitClient.getApiService().getCentralCInfo().blockingFirst().getResult();
        assertEquals(1, saved.getCheckStatus());
        // The tone is 261.63 × 0.985 ≈ 257.71 Hz, and the saved scale is 1 / 0.985 ≈ 1.0152, so
        // 257.71 × 1.0152 ≈ 261.63. The 1e-3 tolerance absorbs float rounding.
        assertEquals(1 / 0.985f, saved.getFreqOffsetScale(), 1e-3);
        assertEquals(View.VISIBLE, calibration.layoutTip.getVisibility());
        // The task tip shows first, and the page finishes by itself after another 2 s.
        host.run(2000);
        assertTrue(calibration.isFinishing());
    }

    @Test
    public void aRefusedMicrophoneIsToldToTheUser() {
        Host host = new Host();
        PianoCalibrationActivity calibration = openCalibration(host, "13800001803");
        // No grant was made in this test, so the page requests RECORD_AUDIO. The answer is
        // delivered by hand as denied, and the toast follows within 500 ms.
        ShadowActivity.PermissionsRequest request = shadowOf(calibration).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        calibration.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        host.run(500);
        assertEquals("请开启录音权限，否则无法进行校准", ShadowToast.getTextOfLatestToast());
    }
}
