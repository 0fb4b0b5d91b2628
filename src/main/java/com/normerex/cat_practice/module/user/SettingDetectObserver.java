/*
 * Applies the piano-detect status reply to SettingActivity: status 0 hides the detection row, and
 * status 1 shows it and stores the algorithm config that the row's tap passes on. Other values, or
 * a null result, change nothing.
 */
package com.normerex.cat_practice.module.user;

import android.view.View;

import com.normerex.cat_practice.bean.SettingDetectBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

public class SettingDetectObserver extends ApiDisposableObserver {

    public final UserStatusHelper.DetectionCallback callback;

    /**
     * The helper argument is not kept; only the callback is.
     */
    public SettingDetectObserver(UserStatusHelper helper, UserStatusHelper.DetectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object o) {
        BaseResponse<SettingDetectBean> response = (BaseResponse<SettingDetectBean>) o;
        SettingDetectBean result = response.getResult();
        // The callback must be a SettingActivity, or this cast throws.
        SettingActivity activity = (SettingActivity) callback;
        if (result != null) {
            int pianoStatus = result.getPianoStatus();
            if (pianoStatus == 0) {
                activity.btDetection.setVisibility(View.GONE);
            } else if (pianoStatus == 1) {
                activity.btDetection.setVisibility(View.VISIBLE);
                activity.pianoAlgJson = result.getPianoAlgJson();
            }
        }
    }
}
