/*
 * Runnables that each hold a target and one argument and act on them when run. The constructor
 * used fixes kind, and run branches on kind and casts both fields back to that constructor's
 * parameter types. Kind 0 updates the piano detection screen, kind 1 asks for storage permission
 * and hands the answer to CallbackDispatcher, kind 2 passes note strings to the delegate's bridge,
 * and kind 3 pulses the reward layout before its listener takes over.
 */
package androidx.camera.core.impl;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.dorrirel.tfrecognize.RecognizeDelegate;
import com.normerex.cat_practice.bean.ShareBean;
import com.normerex.cat_practice.bean.TaskReward;
import com.normerex.cat_practice.module.piano.PianoDetectionActivity;
import com.renratra.pnlclass.specx.bean.PitchFreqResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.dialog.PointsRewardAnimatorListener;
import app.dialog.PointsRewardDialog;
import app.recognize.CallbackDispatcher;

import java.util.List;

/**
 * Compiler-made main-thread tasks that capture two values; the constructor picks the kind.
 */
public final class e_2 implements Runnable {
    /**
     * Set only by the constructors, to 0 through 3; run treats every value other than 0, 1 and 2
     * as the reward animation.
     */
    public final int kind;
    public final Object target;
    /**
     * Its real type is fixed by kind and is known only through the cast in run.
     */
    public final Object argument;

    /**
     * Shows one detection result: the status as a label and the pitch position on the indicator.
     */
    public e_2(PianoDetectionActivity pianoDetectionActivity, PitchFreqResult pitchFreqResult) {
        this.kind = 0;
        this.target = pianoDetectionActivity;
        this.argument = pitchFreqResult;
    }

    /**
     * The page asked to save the share image: storage permission first, CallbackDispatcher saves.
     */
    public e_2(RecognizeDelegate recognizeDelegate, ShareBean shareBean) {
        this.kind = 1;
        this.target = recognizeDelegate;
        this.argument = shareBean;
    }

    /**
     * Recognised notes go to the page.
     */
    public e_2(RecognizeDelegate recognizeDelegate, List list) {
        this.kind = 2;
        this.target = recognizeDelegate;
        this.argument = list;
    }

    /**
     * Runs the points animation of the reward dialog; its listener then shows the new total.
     */
    public e_2(PointsRewardDialog pointsRewardDialog, TaskReward taskReward) {
        this.kind = 3;
        this.target = pointsRewardDialog;
        this.argument = taskReward;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PianoDetectionActivity activity = (PianoDetectionActivity) this.target;
                PitchFreqResult result = (PitchFreqResult) this.argument;
                String label;
                // Each of the five named statuses has its own label; any other status falls to the
                // default label.
                switch (result.getStatus()) {
                    case PitchFreqResult.STATUS_OK:
                        label = "准确";
                        break;
                    case PitchFreqResult.STATUS_SMALL:
                        label = "偏低";
                        break;
                    case PitchFreqResult.STATUS_LARGE:
                        label = "偏高";
                        break;
                    case PitchFreqResult.STATUS_TOO_SMALL:
                        label = "严重偏低";
                        break;
                    case PitchFreqResult.STATUS_TOO_LARGE:
                        label = "严重偏高";
                        break;
                    default:
                        label = "检测中";
                        break;
                }
                // The label is set before the range check, so a result whose progress is out of
                // range still updates the text while the indicator stays where it was.
                activity.setStatusText(label);
                // Progress runs 0 to 1 from far below to far above the key; -1 means none.
                float progress = result.getProgress();
                // For example, progress 0.25 sets horizontalBias to 0.25, a quarter of the way
                // across the indicator's constraints; -1 or any value outside 0 to 1 skips the
                // move.
                if (progress >= 0 && progress <= 1) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) activity.ivIndicate.getLayoutParams();
                    lp.horizontalBias = progress;
                    // Setting the params back applies the changed bias and requests a new layout.
                    activity.ivIndicate.setLayoutParams(lp);
                }
                break;
            }
            case 1: {
                // requestEachCombined yields one Permission for the request, and AutoDispose
                // disposes the subscription at ON_DESTROY, so CallbackDispatcher gets no result
                // after the activity is destroyed.
                RecognizeDelegate delegate = (RecognizeDelegate) this.target;
                ((ObservableSubscribeProxy) new RxPermissions(delegate.activity)
                        .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(delegate.activity.getLifecycle(),
                                Lifecycle.Event.ON_DESTROY))))
                        .subscribe(new CallbackDispatcher(delegate, (ShareBean) this.argument));
                break;
            }
            case 2: {
                RecognizeDelegate delegate = (RecognizeDelegate) this.target;
                // When the bridge is null the notes are dropped, not queued.
                if (delegate.bridge != null) {
                    // The constructor takes a raw List, so this cast assumes its elements are
                    // strings.
                    delegate.bridge.onGZResult((List<String>) this.argument);
                }
                break;
            }
            default: {
                PointsRewardDialog dialog = (PointsRewardDialog) this.target;
                AnimatorSet set = new AnimatorSet();
                // Both axes go from 1 to 1.3 and back to 1 together, so the layout grows by 30
                // percent and returns to its size within the 800 ms.
                set.playTogether(ObjectAnimator.ofFloat(dialog.rewardLayout3, "scaleX", 1f, 1.3f, 1f),
                        ObjectAnimator.ofFloat(dialog.rewardLayout3, "scaleY", 1f, 1.3f, 1f));
                set.setDuration(800L);
                // The listener is added before start so that it receives the end of the animation.
                set.addListener(new PointsRewardAnimatorListener(dialog, (TaskReward) this.argument));
                set.start();
                break;
            }
        }
    }
}
