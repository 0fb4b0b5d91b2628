/*
 * Wraps a calibration activity in a Runnable so a handler can close it later, since run just calls
 * finish on it.
 */
package calibration;

import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;

public class ActivityFinisher implements Runnable {
    public final PianoCalibrationActivity activity;

    public ActivityFinisher(PianoCalibrationActivity pianoCalibrationActivity) {
        this.activity = pianoCalibrationActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
