/*
 * Shows a real-name authentication ChoiceDialog to a logged-in user at most once per 24 hours, and
 * only when the server's user-auth info flags the banner. The last display time is kept in
 * SpManager under a per-user key. onComplete calls state.next() only when no dialog has been
 * built.
 */
package home.tasks;

import android.app.Activity;

import androidx.camera.core.x_2;

import com.normerex.cat_practice.bean.UserAuthBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.utils.AppUtils;

import app.util2.SpManager;

import app.dialog.ChoiceDialog;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import homepopup.RefreshState;
import hometask.HomeTask;

public class RealNameAuthTask implements HomeTask {

    public ChoiceDialog realNameDialog;

    @Override
    public void show(Activity act, RefreshState state) {
        if (!AppUtils.isLogin()) {
            state.next();
            return;
        }
        // The key is derived from the user id, using 0 when no user object is available.
        final String noticeKey = x_2.a("real_name_auth_notice", AppUtils.getUser() != null ? AppUtils.getUser().getId() : 0L);
        long last = SpManager.getInstance().getLong(noticeKey, 0L);
        // 86,400,000 ms is one day. With no stored time, last is 0, so the difference is huge and
        // the request goes ahead. If the dialog was shown at time T, a call at T plus 23 hours
        // skips, and exactly 24 hours also skips because of <=.
        if (System.currentTimeMillis() - last <= 24 * 60 * 60 * 1000) {
            state.next();
            return;
        }
        RetrofitClient.getApiService().userAuthInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object model) {
                        BaseResponse<UserAuthBean> dataResponse = (BaseResponse<UserAuthBean>) model;
                        if (dataResponse == null || !dataResponse.isSuccess() || dataResponse.getResult() == null ||
                                dataResponse.getResult().getUserAuthenticationBanner() == 0) {
                            return;
                        }
                        // The dialog instance is reused across runs; if it is still open, it is
                        // dismissed before being shown again.
                        if (realNameDialog == null) {
                            realNameDialog = new ChoiceDialog(act);
                        } else if (realNameDialog.isShowing())
                            realNameDialog.dismiss();

                        try {
                            realNameDialog.show();
                            state.attachDialog(realNameDialog);
                            // The timestamp is saved only after show and attach succeed, so a
                            // failed show does not start the 24-hour wait.
                            SpManager.getInstance().putLong(noticeKey, System.currentTimeMillis());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (realNameDialog == null) {
                            state.next();
                        }
                    }
                });
    }
}
