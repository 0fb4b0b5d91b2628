/*
 * Defines the detection screen's view: a LifecycleOwner that receives a loaded PianoConfig.
 */
package com.normerex.cat_practice.module.piano;

import androidx.lifecycle.LifecycleOwner;

import com.normerex.cat_practice.bean.PianoConfig;

public interface PianoDetectionContract {
    interface View extends LifecycleOwner {
    void onConfigLoaded(PianoConfig config);
}
}
