/*
 * Runs a phone-number and verification-code login screen. Text watchers on both inputs keep the
 * login button enabled only for valid input. Clicks reach onViewClicked, which sends the code or
 * logs in through a LoginPresenter that holds this activity as its LoginView, so the presenter's
 * results come back as startCountDown, toPerfectInfo and closeActivity. Every exit, whether back,
 * close, login or an EventBean from RxBus, goes through finishLogin, which may open HomeActivity,
 * stops the countdown and finishes.
 */
package com.normerex.cat_practice.module.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.user.PerfectInfoActivity;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.widget.ClearEditTextView;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.uber.autodispose.AutoDispose;

import io.reactivex.subjects.Subject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import u1.LoginPresenter;
import u1.LoginView;

import bus.RxBus;

import toast.ToastUtils;

import app.util2.AgreementTextHelper;
import app.util2.AnalyticsUtils;
import app.util2.KeyboardListener;
import app.util2.MiscUtils;
import app.util2.StatusBarHelper;
import app.util2.ViewHelper;

public class SplashLoginActivity extends BaseVActivity implements LoginView {

    public static final int DEFAULT_TYPE = 0;

    @BindView(2131296956)
    public RelativeLayout layoutContainer;
    @BindView(2131296729)
    public LinearLayout layoutInput;
    @BindView(2131297147)
    public TextView tvCountryCode;
    @BindView(2131296515)
    public ClearEditTextView etPhone;
    @BindView(2131296517)
    public EditText etVerCode;
    @BindView(2131296381)
    public ImageView btCheck;
    @BindView(2131297233)
    public TextView btnVer;
    @BindView(2131296412)
    public TextView btnLogin;
    @BindView(2131297195)
    public TextView tvPrivacy;

    /**
     * Entrance page from the launching intent's "formPageName" extra; stays null when the extra is
     * absent, and is sent with analytics and returned by getFormPageName.
     */
    public String formPageName;
    /**
     * Flipped by both the check icon and the privacy text; btn_login refuses to log in while this
     * is false.
     */
    public boolean agreementChecked = false;
    /**
     * Dial prefix sent with every sendVerifyCode and login call; replaced only by a successful
     * result from the country picker.
     */
    public String countryCode = "+86";
    public LoginPresenter presenter;
    /**
     * Set once the profile-completion screen has been opened, so a later successful close does not
     * also start HomeActivity.
     */
    public boolean jumpedToPerfectInfo = false;

    @Override
    public void initStatusBar() {
        StatusBarHelper.translucentStatusBar(this);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(
                android.R.color.transparent));
        StatusBarHelper.setStatusBarDarkText(this);
    }

    @Override
    public int getLayoutId() {
        return 2131492913;
    }

    @Override
    public void initViews() {

        AnalyticsUtils.trackEvent("$AppViewScreen",
                new String[]{"$title", "其他方式登陆"},
                new String[]{"element_type", "竖版"});

        // When this guard fails, formPageName stays null and the entrance click event is not
        // tracked.
        if (getIntent() != null) {
            formPageName = getIntent().getStringExtra("formPageName");
            AnalyticsUtils.trackAppClick("登录/注册", "登录/注册",
                    new String[]{"login_method", "验证码登录"},
                    new String[]{"entrance", formPageName});
        }

        AgreementTextHelper.applyAgreementLinks(this, tvPrivacy);

        // The presenter is given this activity as its LoginView, so it calls back into the
        // overrides below.
        presenter = new LoginPresenter(this);
        ViewHelper.applyClickEffect(btnVer);

        // A null or empty saved phone leaves the field blank. This prefill runs before the text
        // watchers are attached, so it does not refresh the login button.
        String phone = AppUtils.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
        }

        // 监听输入框变化，控制登录按钮状态
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshLoginButton(SplashLoginActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshLoginButton(SplashLoginActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 监听键盘弹出
        KeyboardListener.register(this, new KeyboardListener.KeyboardCallback() {
            @Override
            public void onShown(int keyboardHeight) {
                // Scrolls the container up by the privacy text's height plus the login button's
                // height, and not by keyboardHeight. onHidden scrolls it back to the top.
                int layoutY = tvPrivacy.getHeight() + btnLogin.getHeight();
                layoutContainer.scrollTo(0, layoutY);
            }

            @Override
            public void onHidden() {
                layoutContainer.scrollTo(0, 0);
            }
        });

        // 收到事件时关闭页面，页面销毁时自动取消订阅
        ((Subject<Object>) RxBus.getInstance().subject).ofType(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(eventBean -> closeActivity());
    }

    /** 刷新登录按钮状态：手机号不为空 且 验证码4到6位 → 可点击 */
    public static void refreshLoginButton(SplashLoginActivity activity) {
        // Example: phone "13800000000" and code "12345" (length 5) enable the button, while code
        // "123" or an empty phone disables it. The click effect is reapplied on each enabling
        // refresh and is not removed when the button is disabled.
        boolean canLogin = activity.etPhone.getText().length() != 0
                && activity.etVerCode.getText().length() >= 4
                && activity.etVerCode.getText().length() <= 6;
        activity.btnLogin.setEnabled(canLogin);
        if (canLogin) {
            ViewHelper.applyClickEffect(activity.btnLogin);
        }
    }

    @Override
    public void toPerfectInfo() {
        // The flag is set before the screen starts so that finishLogin(true) later skips
        // HomeActivity.
        jumpedToPerfectInfo = true;
        startActivity(new Intent(this, PerfectInfoActivity.class)
                .putExtra("form_splash_login", true));
    }

    public String countdownText;
    /**
     * Counts down 60 s with a 1 s interval. Integer division of the remaining time gives the
     * label, so 59999 ms shows "59s". btnVer stays disabled until onFinish re-enables it with the
     * resend text.
     */
    public CountDownTimer codeCountDown = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnVer.setEnabled(false);
            countdownText = millisUntilFinished / 1000 + "s";
            btnVer.setText(countdownText);
            btnVer.setTextColor(ContextCompat.getColor(SplashLoginActivity.this, 2131099932));
        }

        @Override
        public void onFinish() {
            btnVer.setEnabled(true);
            btnVer.setText("重新发送");
            btnVer.setTextColor(ContextCompat.getColor(SplashLoginActivity.this, 2131099930));
        }
    };

    @Override
    public void startCountDown() {
        // Starts the verification-code timer. finishLogin cancels it, so its callbacks do not
        // touch views after finish.
        codeCountDown.start();
    }

    @Override
    public void closeActivity() {
        // Reached both as a LoginView callback and from any EventBean posted on RxBus. It counts
        // as a successful login.
        finishLogin(true);
    }

    @Override
    public String getFormPageName() {
        return formPageName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request started by the country-code view. A cancelled pick keeps the
        // current countryCode and label.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            countryCode = data.getStringExtra("countryCode");
            tvCountryCode.setText(countryCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is treated as a guest exit: finishLogin tracks "Guest_login" and opens
        // HomeActivity.
        finishLogin(false);
    }

    @OnClick({R.id.common_iv_back, 2131296719, R.id.et_phone,
              R.id.et_ver_code, R.id.bt_check, R.id.btn_ver,
              R.id.btn_login, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Every bound click arrives here through the binding's debounced listeners.
        switch (view.getId()) {
            case R.id.common_iv_back:
                AnalyticsUtils.trackAppClick("其他方式登陆", "关闭",
                        new Object[][]{new String[]{"element_type", "验证码登陆"}});
                finishLogin(false);
                break;
            case 2131296719:
                startActivityForResult(new Intent(this, CountryCodeActivity.class), 1001);
                break;
            case R.id.et_phone:
                AnalyticsUtils.trackAppClick("登录/注册", "手机号输入框");
                break;
            case R.id.et_ver_code:
                AnalyticsUtils.trackAppClick("登录/注册", "验证码输入框");
                break;
            case R.id.bt_check:
            case R.id.tv_privacy_policy:
                // Toggles the flag and swaps the check icon to match. Tapping the privacy text has
                // the same effect as tapping the icon.
                if (agreementChecked) {
                    btCheck.setImageResource(2131623951);
                    agreementChecked = false;
                } else {
                    btCheck.setImageResource(2131623950);
                    agreementChecked = true;
                }
                break;
            case R.id.btn_ver:
                // Only emptiness is checked here; any non-empty text goes to the presenter with
                // the current countryCode.
                String phone = etPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // The code is requested only when MiscUtils.isNotFastClick() returns true,
                    // which throttles on top of the binding's debounce.
                    if (MiscUtils.isNotFastClick()) {
                        AnalyticsUtils.trackAppClick("登录/注册", "获取验证码");
                        presenter.sendVerifyCode(phone, countryCode);
                    }
                } else {
                    ToastUtils.show("手机号码不正确", 0);
                }
                break;
            case R.id.btn_login:
                String phone2 = etPhone.getText().toString();
                String code = etVerCode.getText().toString();
                // Only the agreement is checked here. The phone and code length rules are enforced
                // only by whether btnLogin is enabled.
                if (agreementChecked) {
                    if (MiscUtils.isNotFastClick()) {
                        AnalyticsUtils.trackAppClick("其他方式登陆", "确认登陆",
                                new String[]{"element_type", "验证码登陆"},
                                new String[]{"is_success", "1"});
                        presenter.login(countryCode, phone2, code);
                    }
                } else {
                    ToastUtils.show("请先勾选<<用户注册协议>>,<<用户隐私协议>>", 0);
                    AnalyticsUtils.trackAppClick("其他方式登陆", "确认登陆",
                            new String[]{"element_type", "验证码登陆"},
                            new String[]{"is_success", "0"});
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single exit path. HomeActivity is started before finish, except after a successful login
     * that already opened the profile-completion screen. The timer is cancelled on every path.
     */
    public final void finishLogin(boolean loggedIn) {
        if (loggedIn) {
            // 未进入完善资料页时才跳转首页
            if (!jumpedToPerfectInfo) {
                startActivity(new Intent(this, HomeActivity.class));
            }
        } else {
            AnalyticsUtils.trackEvent("Guest_login",
                    new String[]{"$title", "登录/注册"},
                    new String[]{"$element_content", "游客登录"});
            startActivity(new Intent(this, HomeActivity.class));
        }
        codeCountDown.cancel();
        finish();
    }
}
