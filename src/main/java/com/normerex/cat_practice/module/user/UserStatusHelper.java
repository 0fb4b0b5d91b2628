/*
 * Runs three server queries and writes each answer straight into the screen or dialog that owns
 * the helper. User status sets the pitch-hint display, and rank status sets the ranking switch or
 * field. Auth status decides whether PerfectInfoActivity asks for photo permission or unlocks the
 * nickname box. Each reply arrives on the main thread and checks the owner's type with instanceof,
 * doing nothing for types it does not handle. The constructor used decides the owner, and the
 * other field stays null.
 */
package com.normerex.cat_practice.module.user;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.widget.SwitchCompat;

import com.normerex.cat_practice.bean.RankStatusBean;
import com.normerex.cat_practice.bean.UserAuthBean;
import com.normerex.cat_practice.bean.UserStatus;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.normerex.cat_practice.module.rank.RankingActivity;
import com.normerex.cat_practice.utils.AppUtils;

import app.dialog.ConfirmCallbackDialog;
import app.dialog.PitchSelectDialog;
import app.report.PerfectInfoCallback;
import io.reactivex.schedulers.Schedulers;
import app.util2.SpManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserStatusHelper {
    /**
     * Exactly one of these two is set, depending on the constructor.
     */
    public Activity activity;
    public Dialog dialog;

    public UserStatusHelper(Dialog dialog) {
        this.dialog = dialog;
    }

    public UserStatusHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 查询用户状态，更新唱名/音名提示
     */
    public void checkUserStatus() {
        // When not logged in, no request is made at all and the hint keeps whatever it shows.
        if (AppUtils.isLogin()) {
            RetrofitClient.getApiService().userStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiDisposableObserver() {
                @Override
                public void onResult(Object o) {
                    BaseResponse<UserStatus> response = (BaseResponse<UserStatus>) o;
                    if (response != null) {
                        UserStatus result = response.getResult();
                        // A null result counts as status 0; a null response is ignored.
                        int pitchStatus = result != null ? result.getPitchStatus() : 0;
                        // The dialog is checked first; for a helper built from an activity it is
                        // null and the test fails. For PianoCalibrationActivity only 0 maps to
                        // sing, and any other value, 1 included, gives voice.
                        if (dialog instanceof PitchSelectDialog) {
                            PitchSelectDialog pitchDialog = (PitchSelectDialog) dialog;
                            if (pitchStatus == 0) {
                                pitchDialog.selectFirstTab();
                            } else if (pitchStatus == 1) {
                                pitchDialog.selectSecondTab();
                            }
                        } else if (activity instanceof SettingActivity) {
                            SettingActivity settingActivity = (SettingActivity) activity;
                            if (pitchStatus == 0) {
                                // 0 means hints by solfège name and 1 by note name; other values
                                // leave the text unchanged.
                                settingActivity.tvHint.setText("按唱名提示");
                            } else if (pitchStatus == 1) {
                                settingActivity.tvHint.setText("按音名提示");
                            }
                        } else if (activity instanceof PianoCalibrationActivity) {
                            ((PianoCalibrationActivity) activity).musicType = pitchStatus == 0 ? "sing" : "voice";
                        }
                    }
                }
            });
        }
    }


    /**
     * 刷新排行榜开关
     */
    public void refreshRankStatus() {
        // Unlike the status check, this runs whether or not the user is logged in.
        RetrofitClient.getApiService().queryRankStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiDisposableObserver() {
            @Override
            public void onResult(Object o) {
                BaseResponse<RankStatusBean> response = (BaseResponse<RankStatusBean>) o;
                if (activity instanceof SettingActivity) {
                    SettingActivity settingActivity = (SettingActivity) activity;
                    int rankStatus = response.getResult().getRankStatus();
                    SwitchCompat switchRank = settingActivity.switchRank;
                    // Only 1 counts as enabled. rankEnabled is written before setChecked, so a
                    // change listener fired by setChecked already sees the new value.
                    boolean rankEnabled = rankStatus == 1;
                    settingActivity.rankEnabled = rankEnabled;
                    switchRank.setChecked(rankEnabled);
                }
                // RankingActivity keeps the raw integer rather than a boolean.
                if (activity instanceof RankingActivity) {
                    ((RankingActivity) activity).rankOpened = response.getResult().getRankStatus();
                }
            }
        });
    }

    /**
     * 查询用户身份认证状态
     */
    public void checkAuthInfo() {
        // Acts only for PerfectInfoActivity, and only when the auth status is 0.
        RetrofitClient.getApiService().userAuthInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiDisposableObserver() {

            @Override
            public void onResult(Object o) {
                BaseResponse<UserAuthBean> response = (BaseResponse<UserAuthBean>) o;
                if (activity instanceof PerfectInfoActivity) {
                    PerfectInfoActivity infoActivity = (PerfectInfoActivity) activity;
                    int authStatus = response.getResult().getUserAuthenticationStatus();
                    if (authStatus == 0) {
                        // pendingPhotoType 0 leads to the camera permission path; any other value
                        // makes the nickname box editable instead.
                        if (infoActivity.pendingPhotoType == 0) {
                            // Until the first-click flag is stored, a ConfirmCallbackDialog with
                            // the permission message comes first and is kept in loadingDialog;
                            // after that, permissions are requested straight away.
                            if (!SpManager.getInstance().getBoolean("key_is_first_click_permission_camera_head", false)) {
                                ConfirmCallbackDialog permissionDialog = infoActivity.loadingDialog =
                                        new ConfirmCallbackDialog(infoActivity, 4, new PerfectInfoCallback(infoActivity, 2));
                                permissionDialog.messageView.setText(infoActivity.getString(2131820580));
                                infoActivity.loadingDialog.show();
                            } else {
                                infoActivity.requestPermissions();
                            }
                        } else {
                            infoActivity.etNickname.setFocusable(true);
                            infoActivity.etNickname.setFocusableInTouchMode(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Marker with no methods; SettingActivity implements it, and SettingDetectObserver casts it
     * back to SettingActivity.
     */
    public interface DetectionCallback  {

    }
}
