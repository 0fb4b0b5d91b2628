/*
 * Declares the callbacks a network-check screen receives, each carrying a message and most also a
 * time value. Extending LifecycleOwner lets whatever drives the view read its Lifecycle.
 */
package com.normerex.cat_practice.module.user;

import androidx.lifecycle.LifecycleOwner;

import com.normerex.cat_practice.bean.InternetCheckResourceBean;

public interface InternetCheckContract {
    /**
     * Results arrive as separate calls for errors, slowness, timeouts, warnings, progress, scores
     * and resource outcomes.
     */
    interface InternetCheckView extends LifecycleOwner {
    void showCheckError(String message, long time);

    void showCheckSlow(String message, long time);

    void showResourceResult(InternetCheckResourceBean resourceBean, String message, long time);

    void showProcess(String message);

    void showScoreResult(String message, long time);

    void showCheckTimeout(String message, long time);

    void showCheckWarning(String message, long time);

    void showResourceFailed(String message, long time);

    void showResourceSucceeded(String message, long time);
}
}
