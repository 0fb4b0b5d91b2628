/*
 * Handles the version check reply for the settings screen. A nonzero flag binds the version into
 * the activity's update dialog and shows it; zero shows an up-to-date toast.
 */
package app.home;

import com.normerex.cat_practice.bean.VersionBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.user.SettingActivity;

import toast.ToastUtils;

/**
 * 版本检查回调观察者
 */
public class VersionCheckObserver extends ApiDisposableObserver {

    public final CallbackHolder holder;

    public VersionCheckObserver(CallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        VersionBean result = (VersionBean) response.getResult();
        // The held callback must be a SettingActivity.VersionCheckCallback, because its activity
        // field is used to reach the update dialog.
        SettingActivity.VersionCheckCallback callback = (SettingActivity.VersionCheckCallback) holder.callback;
        if (result.getFlag() != 0) {
            // 有新版本，弹出更新对话框
            callback.activity.versionUpdateDialog.bindVersion(result);
            callback.activity.versionUpdateDialog.show();
        } else {
            ToastUtils.show("已更新到最新版本", 0);
        }
    }

}
