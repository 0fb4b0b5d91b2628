/*
 * Serves the calibration activity as a dialog confirm callback and as an Rx consumer whose branch
 * is fixed by kind. Confirming the dialog requests microphone permission. As a consumer, kind 1
 * handles the permission result and kind 2 logs and applies a loaded threshold. Any other kind
 * treats the value as a Throwable, logs its message and applies a null threshold.
 */
package calibration;

import android.media.MediaPlayer;
import android.util.Log;

import com.normerex.cat_practice.bean.PianoThresholdBean;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.renratra.pnlclass.specx.PianoCheckerManager;

import io.reactivex.functions.Consumer;
import app.dialog.ConfirmCallbackDialog;
import logging.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import toast.ToastUtils;
import app.util2.AudioPlayer;

public final class PianoCalibrationCallback implements ConfirmCallbackDialog.ConfirmCallback, Consumer {
    public final int kind;
    public final PianoCalibrationActivity activity;

    public PianoCalibrationCallback(PianoCalibrationActivity pianoCalibrationActivity, int i) {
        this.kind = i;
        this.activity = pianoCalibrationActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.requestMicPermission();
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1: {
                Permission result = (Permission) obj;
                // A granted permission fetches the threshold unless the checker is already
                // checking. A denial shows a toast and fetches nothing.
                if (result.granted) {
                    MediaPlayer mediaPlayer = AudioPlayer.SingletonHolder.instance.player;
                    if (!PianoCheckerManager.getInstance(this.activity).checking.get()) {
                        // This only logs the shared player's playing state; the result does not
                        // affect whether the fetch happens.
                        Log.e("play", "" + mediaPlayer.isPlaying());
                        this.activity.fetchThreshold();
                    }
                } else {
                    ToastUtils.show("\u8bf7\u5f00\u542f\u5f55\u97f3\u6743\u9650\uff0c\u5426\u5219\u65e0\u6cd5\u8fdb\u884c\u6821\u51c6",
                            0);
                }
                return;
            }
            case 2: {
                PianoThresholdBean bean = (PianoThresholdBean) obj;
                Logger.log("PianoCalibrationActivity", "preLoad pianoThreshold success:" + bean.toString(), "D");
                this.activity.applyThreshold(bean);
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                Logger.log("PianoCalibrationActivity", "preLoad pianoThreshold failed:" + error.getMessage(), "D");
                // A failure still calls applyThreshold, with null in place of a bean.
                this.activity.applyThreshold(null);
                return;
            }
        }
    }
}
