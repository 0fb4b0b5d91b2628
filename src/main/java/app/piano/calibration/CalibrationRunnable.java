/*
 * Applies one middle C calibration result from the PianoCheckerManager to the calibration screen.
 * While the screen instance exists and checking is on, the bar is set to 100 times targetValue,
 * the manager is stopped, the keyboard is locked and pending message 30 is dropped; a value short
 * of 1.0 is also logged with the manager's error count. A full value of exactly 1.0 is then judged
 * by fillTimes, shown with secondValue, and answered with an audio prompt.
 */
package app.piano.calibration;

import android.os.Handler;
import android.view.View;

import calibration.ProgressUpdater;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.renratra.pnlclass.specx.PianoCheckerManager;
import app.util2.AnalyticsUtils;

/**
 * 中央C校准进度回调：上报埋点，充满时结束校准并播放提示音。
 */
public final class CalibrationRunnable implements Runnable {

    public final PianoCheckerManager manager;
    public final float targetValue;
    public final float secondValue;
    public final int fillTimes;

    @Override
    public final void run() {
        PianoCheckerManager manager = this.manager;
        float targetValue = this.targetValue;
        float secondValue = this.secondValue;
        int fillTimes = this.fillTimes;
        // Both conditions are checked on each run, so a result that arrives after checking stopped
        // or after the callback was cleared is dropped.
        if (manager.callback != null && manager.checking.get()) {
            PianoCalibrationActivity activity = PianoCalibrationActivity.instance;
            if (activity != null && manager.checking.get()) {
                int errorNumber = PianoCheckerManager.getInstance(App.getInstance()).getErrorNumber();
                // A full bar is reported once, by the block below.
                if (targetValue != 1.0F) {
                    AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "中央C校准"},
                            new String[]{"cali_result", ""},
                            new String[]{"fill_times", "充过但是没充满"},
                            new String[]{"errorNumber", String.valueOf(errorNumber)});
                }
                // Posted to the progress view so the bar update runs on the UI thread; a
                // targetValue of 0.5 shows 50.
                activity.verticalProgress.post(new ProgressUpdater(activity, 100.0F * targetValue, 0));
                manager.stop();
                activity.keyboard.setLocked(true);
                Handler handler = activity.handler;
                if (handler != null) {
                    handler.removeMessages(30);
                }
            }
            // A full bar counts as accurate when fillTimes is at most 2. With fillTimes 2 the
            // praise clip plays; with 3 the advice clip plays and the skip button is hidden.
            if (targetValue == 1.0F) {
                PianoCalibrationActivity activity2 = PianoCalibrationActivity.instance;
                if (activity2 != null) {
                    if (fillTimes <= 2) {
                        AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "中央C校准"},
                                new String[]{"cali_result", "中央C准"},
                                new String[]{"fill_times", "充满了"});
                    } else {
                        AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "中央C校准"},
                                new String[]{"cali_result", "中央C不准"},
                                new String[]{"fill_times", "充满了"});
                    }
                    // Here the bar's final value is secondValue, applied on the UI thread.
                    activity2.runOnUiThread(new ProgressUpdater(activity2, secondValue, 1));
                    PianoCheckerManager.getInstance(activity2.getApplicationContext()).stop();
                    activity2.handler.removeMessages(30);
                    activity2.handler.removeMessages(30);
                    if (fillTimes > 2) {
                        activity2.playAudioAsset("advice_adjust.mp3");
                        activity2.ivSkip.setVisibility(View.INVISIBLE);
                    } else {
                        activity2.playAudioAsset("calibration_praise.mp3");
                    }
                }
            }
        }
    }

    public CalibrationRunnable(PianoCheckerManager manager, float targetValue, float secondValue, int fillTimes) {
        this.manager = manager;
        this.targetValue = targetValue;
        this.secondValue = secondValue;
        this.fillTimes = fillTimes;
    }

}
