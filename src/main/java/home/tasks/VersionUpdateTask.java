/*
 * Fetches app version info and shows a VersionUpdateDialog when the server marks an update (flag
 * not 0) and asks for the home popup (indexPopup 1). For flag 1, a saved "time|version" notice
 * under "update_app_time_notice" suppresses the dialog for three days for that same version.
 * onComplete calls state.next() only when no dialog was built.
 */
package home.tasks;

import android.app.Activity;
import android.text.TextUtils;

import com.normerex.cat_practice.bean.VersionBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.widget.dialog.VersionUpdateDialog;

import app.util2.SpManager;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import homepopup.RefreshState;
import hometask.HomeTask;

public class VersionUpdateTask implements HomeTask {

    public VersionUpdateDialog versionDialog;

    @Override
    public void show(Activity context , RefreshState state) {
        RetrofitClient.getApiService().getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object model) {
                        BaseResponse<VersionBean> dataResponse = (BaseResponse<VersionBean>) model;
                        if (dataResponse == null || !dataResponse.isSuccess()) {
                            return;
                        }
                        VersionBean versionBean = dataResponse.getResult();
                        if (versionBean == null || versionBean.getFlag() == 0 || versionBean.getIndexPopup() != 1) {
                            return;
                        }
                        String timeNotice = SpManager.getInstance().getString("update_app_time_notice", "");
                        // Only flag 1 can be snoozed; any other nonzero flag skips this block and
                        // always reaches the dialog.
                        if (versionBean.getFlag() == 1 && !TextUtils.isEmpty(timeNotice)
                                && timeNotice.contains("|")) {
                            String[] split = timeNotice.split("\\|");
                            // 259,200,000 ms is three days. Example: a stored "T|2.3.0" read less
                            // than three days after T, with lastVersion "2.3.0", returns without a
                            // dialog; a different lastVersion or an older T shows it.
                            if (System.currentTimeMillis() - Long.parseLong(split[0]) < 3 * 24 * 60 * 60 * 1000 &&
                                    versionBean.getLastVersion().equals(split[1])) {
                                return;
                            }
                        }
                        versionDialog = new VersionUpdateDialog(context);
                        // Version data is bound before the dialog is displayed.
                        versionDialog.bindVersion(versionBean);
                        try {
                            versionDialog.show();
                            state.attachDialog(versionDialog);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (versionDialog == null) {
                            state.next();
                        }
                    }
                });
    }
}
