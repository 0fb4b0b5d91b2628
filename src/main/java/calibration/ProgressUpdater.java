/*
 * Runnable that either shows a progress value or saves it, depending on kind. Kind 0 puts the
 * value on the vertical progress bar. Any other kind casts the activity's presenter to
 * CentralCPresenter and sends the value through requestWithRetry as the frequency offset scale.
 */
package calibration;

import androidx.lifecycle.LifecycleOwner;

import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;

public final class ProgressUpdater implements Runnable {
    public final int kind;
    public final PianoCalibrationActivity activity;
    public final float progress;

    public ProgressUpdater(PianoCalibrationActivity pianoCalibrationActivity, float progress2, int kind) {
        this.kind = kind;
        this.activity = pianoCalibrationActivity;
        this.progress = progress2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The cast truncates toward zero, so 42.9 shows as 42.
                this.activity.verticalProgress.setProgress((int) this.progress);
                return;
            default: {
                // Saves the value as the frequency offset scale
                CentralCPresenter presenter = (CentralCPresenter) this.activity.presenter;
                LifecycleOwner owner = presenter.view;
                // Kind 7 reaches the default success branch, onSaveSucceed, and kind 8 reaches the
                // default error branch, onSaveFailed.
                presenter.requestWithRetry(owner != null ? owner.getLifecycle() : null, 1, new CentralCInfoSaver(presenter, this.progress), new CentralCCallback(presenter, 7), new CentralCCallback(presenter, 8));
                return;
            }
        }
    }
}
