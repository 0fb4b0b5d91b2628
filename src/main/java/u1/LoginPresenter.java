/*
 * Drives the SMS-code login. sendVerifyCode asks the server for a code and starts the page's
 * countdown, and login exchanges phone, country code and code for a session. Both requests run on
 * io threads and report on the main thread through ApiDisposableObserver. On login, the token and
 * flags are stored in SpManager before the network client is rebuilt and user info is fetched. A
 * login EventBean on RxBus then tells listening pages to close.
 */
package u1;

import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.LoginBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import app.report.AccountPresenter;
import app.util2.AnalyticsUtils;
import app.util2.SpManager;
import bus.RxBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;

/**
 * 验证码登录：发送验证码、登录；国际码页只用它持有页面。
 */
public class LoginPresenter {
    /**
     * Set only by the LoginView constructor; sendVerifyCode and login both call it, so a presenter
     * built for the country-code page must not call them.
     */
    public LoginView view;
    /**
     * Set only by the CountryCodeView constructor; CountryCodeConsumer casts it to
     * CountryCodeActivity.
     */
    public CountryCodeView countryCodeView;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public LoginPresenter(CountryCodeView countryCodeView) {
        this.countryCodeView = countryCodeView;
    }

    /**
     * 获取手机验证码；发送成功后页面开始 60 秒倒计时。
     */
    public void sendVerifyCode(String phone, String countryCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("cellphone", phone);
        params.put("countryCode", countryCode);
        RetrofitClient.getApiService().getSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver(true) {
                    @Override
                    public void onResult(Object o) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        ToastUtils.show("验证码已发送", 0);
                        view.startCountDown();
                    }
                });
    }

    /**
     * 登录：保存 token，重建网络客户端并拉取用户信息。需要完善资料时先进完善资料页（保存后由它发登录事件），
     * 否则发登录事件，登录页收到后关闭。
     */
    public void login(String countryCode, String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("cellphone", phone);
        params.put("countryCode", countryCode);
        params.put("code", code);
        RetrofitClient.getApiService().login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver(true) {
                    @Override
                    public void onResult(Object o) {
                        LoginBean bean = ((BaseResponse<LoginBean>) o).getResult();
                        // A success without a result saves nothing and sends no event.
                        if (bean == null) {
                            return;
                        }
                        SpManager.getInstance().putString2("token", bean.getJwtToken());
                        // Stored as a boolean, with only the value 1 counting as registered.
                        SpManager.getInstance().putBoolean("isRegister", bean.getIsRegister() == 1);
                        SpManager.getInstance().putString2("login_from_name", view.getFormPageName());
                        // Comes after the token and flags are stored, so the rebuilt client and
                        // the user-info request that follows start after the save.
                        RetrofitClient.reCreate();
                        new AccountPresenter().fetchUserInfo();
                        if (bean.getNeedCompleteInfo() == 1) {
                            view.toPerfectInfo();
                        } else {
                            RxBus.getInstance().subject.onNext(new EventBean(EventBean.EVENT_LOGIN, "login"));
                        }
                    }

                    @Override
                    public void onRequestError(Object o) {
                        // A failed login is reported to analytics with the server's message, under
                        // the code-login label.
                        AnalyticsUtils.trackLoginFailure("验证码登录", ((BaseResponse) o).getMessage());
                    }
                });
    }
}
