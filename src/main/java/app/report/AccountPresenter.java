/*
 * Presenter for the account screens: each constructor fills one host field (view, myCodeHost or
 * host), and the observers in this package read that field when a response arrives. fetchUserInfo
 * loads the current user and stores its id and uuid locally. handleLogout clears local user data,
 * rebuilds the HTTP client, publishes a logout event and closes the settings screen.
 * applyModelLevel reselects the model after a successful response.
 */
package app.report;

import android.content.Intent;

import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.LogoutBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.user.SettingActivity;
import com.normerex.cat_practice.utils.AppUtils;
import com.tencent.bugly.crashreport.CrashReport;

import app.dialog.InfoDialog;
import app.util.AppManager;
import app.util2.AnalyticsUtils;
import app.util2.SpManager;
import calibration.CentralCPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import model.ModelConfig;
import model.ModelRepository;
import modelselect.ModelSelector;
import bus.RxBus;

public class AccountPresenter {

    /**
     * Set only by the AccountView constructor. UnregisterObserver and UserInfoObserver use it
     * without a null check, so they need a presenter built that way.
     */
    public AccountView view;
    /**
     * Read by PerfectInfoObserver, which casts it to PerfectInfoActivity, and by SaveInfoObserver.
     */
    public ViewHost host;

    /**
     * Read by QrCodeObserver, which casts it to MyCodeActivity.
     */
    public MyCodeView myCodeHost;
    /**
     * Built only by the AccountView constructor; LogoutClickListener dismisses it on either
     * button.
     */
    public InfoDialog logoutDialog;

    /**
     * Leaves all four fields null.
     */
    public AccountPresenter() {
    }

    public AccountPresenter(AccountView view) {
        this.view = view;
        // The dialog is built on the activity that AppManager returns as top at construction time.
        InfoDialog infoDialog = new InfoDialog(AppManager.getInstance().getTopActivity());
        infoDialog.titleView.setText("退出登录");
        infoDialog.contentView.setText("确认要退出吗？");
        this.logoutDialog = infoDialog;
        // Left button (mode 0) only dismisses. Right button (mode 1) dismisses and also calls the
        // logout API.
        LogoutClickListener leftListener = new LogoutClickListener(this,0);
        infoDialog.leftButton.setOnClickListener(leftListener);
        InfoDialog infoDialog1 = logoutDialog;
        LogoutClickListener rightListener = new LogoutClickListener(this,1);
        infoDialog1.rightButton.setOnClickListener(rightListener);
    }

    // for MyCodeActivity
    public AccountPresenter(MyCodeView myCodeHost) {
        this.myCodeHost = myCodeHost;
    }

    //for PerfectInfoActivity
    public AccountPresenter(ViewHost host) {
        this.host = host;
    }

    /**
     * The request runs on an IO thread and the result is handled on the main thread. The view gets
     * the result even when it is null, but saving, the crash-report user id and analytics run only
     * for a non-null user.
     */
    public void fetchUserInfo() {
        RetrofitClient.getApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {})
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object data) {
                        BaseResponse<UserBean> userInfoResp = (BaseResponse<UserBean>) data;
                        if (view != null) {
                            view.showUserInfo(userInfoResp.getResult());
                        }
                        if (userInfoResp.getResult() != null) {
                            // 保存用户信息到本地
                            AppUtils.saveUser(userInfoResp.getResult());
                            SpManager.getInstance().putLong("uid", userInfoResp.getResult().getId());
                            SpManager.getInstance().putString2("uuid", userInfoResp.getResult().getUuid());

                            // The crash-report user id and the first-login event both use the
                            // numeric id as a string, so id 42 becomes "42".
                            CrashReport.setUserId(String.valueOf(userInfoResp.getResult().getId()));
                            AnalyticsUtils.trackFirstLogin(String.valueOf(userInfoResp.getResult().getId()), "验证码登录");

                            AnalyticsUtils.trackChildProfile(userInfoResp.getResult());
                        }
                    }
                });
    }

    /**
     * Local user data is cleared and the client rebuilt before the logout event is published, so
     * anything reacting to the event runs after that cleanup. The flag z only matters for a
     * SettingActivity view, where it opens HomeActivity at fragment index 0; LogoutObserver passes
     * false.
     */
    public void handleLogout(LogoutBean result, boolean z) {
        SpManager.getInstance().clearUserData();
        RetrofitClient.reCreate();


        AnalyticsUtils.trackUserProfile();

        // A null result skips writing "music_label" here.
        if (result != null) {

            int musicLabel = result.getMusicLabel();
            SpManager.getInstance().putInt("music_label", musicLabel);
        }
        RxBus rxBus = RxBus.getInstance();
        EventBean logoutEvent = new EventBean(EventBean.EVENT_LOGOUT, "logout");
        ((Subject) rxBus.subject).onNext(logoutEvent);
        AccountView accountView = this.view;
        // Any other AccountView implementation is neither finished nor redirected.
        if (accountView instanceof SettingActivity) {
            ((SettingActivity) accountView).finish();
            if (z) {
                ((SettingActivity) this.view).startActivity(new Intent((SettingActivity) this.view, HomeActivity.class).putExtra("select_fragment_index", 0));
            }
        }
        App.isSingTypeChange = true;
    }

    /**
     * Acts only on a successful response with a non-null result. "gz_model_level" defaults to 1
     * when it is absent, and it is combined with the stored music label to select the model. After
     * that, CentralCPresenter is created with null and its data is loaded.
     */
    public static void applyModelLevel(BaseResponse<Object> resp) {
        if (resp.isSuccess() && resp.getResult() != null) {
            ModelSelector selector = new ModelSelector(null,
                    new ModelRepository(ModelConfig.ModelConfigInstance.INSTANCE, App.getInstance().getApplicationContext()));
            int level = SpManager.getInstance().getInt("gz_model_level", 1);
            selector.select(AppUtils.getMusicLabel(), level);
            new CentralCPresenter(null).loadData();
        }
    }
}
