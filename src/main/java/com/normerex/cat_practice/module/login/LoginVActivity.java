/*
 * Drives the SMS-code login screen: the user enters a phone number, requests a code, ticks the
 * agreement and submits, with sending and login delegated to LoginPresenter and results coming
 * back through the LoginView methods. Text watchers keep the login button enabled only for a
 * non-empty phone and a 4 to 6 character code. The country code starts as +86 and is replaced by
 * the value CountryCodeActivity returns under request 1001. A 60-second timer locks the resend
 * button, analytics events log entry and taps, and the RxBus subscription and keyboard listener
 * are tied to this activity's lifetime.
 */
package com.normerex.cat_practice.module.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.module.user.PerfectInfoActivity;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.widget.ClearEditTextView;
import com.normerex.cat_practice.widget.popup.AppEnvChangePopup;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.subjects.Subject;

import io.reactivex.Observable;

import app.util2.AgreementTextHelper;
import app.util2.AnalyticsUtils;
import app.util2.KeyboardListener;
import app.util2.MiscUtils;
import app.util2.ViewHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import bus.RxBus;


import toast.ToastUtils;

import u1.EnvChangeCallback;
import u1.LoginPresenter;
import u1.LoginView;

/**
 * 登录页
 */
public class LoginVActivity extends BaseVActivity implements LoginView {

    public LoginPresenter presenter;
    public AppEnvChangePopup envChangePopup;

    @BindView(R.id.root)
    public LinearLayout root;
    @BindView(R.id.bt_check)
    public ImageView btCheck;
    @BindView(R.id.et_phone)
    public ClearEditTextView etPhone;
    @BindView(R.id.et_ver_code)
    public EditText etVerCode;
    @BindView(R.id.btn_login)
    public TextView btnLogin;
    @BindView(R.id.btn_ver)
    public TextView btnVer;
    @BindView(R.id.tv_country_code)
    public TextView tvCountryCode;
    @BindView(R.id.tv_privacy)
    public TextView tvPrivacy;
    @BindView(R.id.tv_tip)
    public TextView tvTip;

    /**
     * Toggled by both the check icon and the privacy text; btn_login refuses to log in while it is
     * false.
     */
    public boolean agreementChecked = false;
    /**
     * Entry page name from the intent; it picks the tip text, is sent with the entry analytics
     * event and is handed to the presenter through getFormPageName.
     */
    public String formPageName;
    /**
     * Sent with every code request and login; replaced only when a country-code pick returns
     * RESULT_OK.
     */
    public String countryCode = "+86";
    public String countdownText;


    /**
     * Runs 60 seconds with one-second ticks. Each tick disables the resend button and shows whole
     * seconds left by integer division, e.g. 59500 ms remaining gives 59s. onFinish re-enables it
     * with the resend label in red. startCountDown is the only place it is started.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnVer.setEnabled(false);
            countdownText = millisUntilFinished / 1000 + "s";
            btnVer.setText(countdownText);
            btnVer.setTextColor(ContextCompat.getColor(LoginVActivity.this, R.color.color_black2));
        }

        @Override
        public void onFinish() {

            btnVer.setEnabled(true);
            btnVer.setText("重新发送");
            btnVer.setTextColor(ContextCompat.getColor(LoginVActivity.this, R.color.color_red));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {

        AnalyticsUtils.trackEvent("$AppViewScreen", new String[]{"$title", "其他方式登陆"}, new String[]{"element_type", "竖版"});

        presenter = new LoginPresenter(this);
        // Only onTextChanged does work; re-checking after every edit keeps the login button in
        // step with both fields.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButtonState(LoginVActivity.this);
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
                updateLoginButtonState(LoginVActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ViewHelper.applyClickEffect(btnVer);
        formPageName = getIntent().getStringExtra("formPageName");
        getIntent().getBooleanExtra("needCompleteInfo", false);
        // With no entry page name neither the entry event nor the tip text is set, so the tip
        // keeps its layout text.
        if (!TextUtils.isEmpty(formPageName)) {
            AnalyticsUtils.trackAppClick("登录/注册", "登录/注册", new String[]{"entrance", formPageName}, new String[]{"login_method", "验证码登录"});
            // Entry from the purchase page shows a message about binding the phone to secure
            // orders; any other named entry shows the smart-practice message.
            if (formPageName.equals("购买页")) {
                tvTip.setText("绑定手机确保订单安全");
            } else {
                tvTip.setText("登录后开启智能陪练");
            }
        }
        // The watcher is already attached, so setText on a stored phone also re-runs
        // updateLoginButtonState; setSelection moves the cursor to the end of the number.
        String phone = AppUtils.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
        }

        // Built once here and shown only from the find_env tap; its listener is an
        // EnvChangeCallback with tag 0.
        envChangePopup = new AppEnvChangePopup(this);
        envChangePopup.listener = new EnvChangeCallback(this, 0);
        AgreementTextHelper.applyAgreementLinks(this, tvPrivacy);

        // Narrows the shared RxBus subject to EventBean events on the main thread; AutoDispose
        // ends the subscription at ON_DESTROY so the bus stops delivering to a destroyed activity.
        Observable observable = ((Subject) RxBus.getInstance().subject).ofType(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread());
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(getLifecycle(), event);
        ((ObservableSubscribeProxy) observable.as(AutoDispose.autoDisposable(scopeProvider))).subscribe(new EnvChangeCallback(this, 1));

        // On keyboard show the root scrolls up by the privacy text height plus the login button
        // height, e.g. 40 + 48 = 88 px; on hide it returns to the top.
        KeyboardListener.register(this, new KeyboardListener.KeyboardCallback() {
            @Override
            public void onShown(int keyboardHeight) {

                int privacyHeight = tvPrivacy.getHeight();
                int loginHeight = btnLogin.getHeight();
                int scrollHeight = privacyHeight + loginHeight;
                root.scrollTo(0, scrollHeight);
            }

            @Override
            public void onHidden() {
                root.scrollTo(0, 0);
            }
        });
    }

    @OnClick({R.id.bt_check, R.id.et_phone, R.id.et_ver_code, R.id.close, R.id.tv_country_code, R.id.btn_ver, R.id.tv_privacy, R.id.btn_login, R.id.find_env})
    public void onViewClicked(View view) {
        // bt_check and tv_privacy share one branch, so tapping the agreement text toggles the
        // checkbox as well.
        switch (view.getId()) {
            case R.id.bt_check:
            case R.id.tv_privacy:

                if (agreementChecked) {
                    btCheck.setImageResource(R.drawable.icon_agreement_unselected);
                    agreementChecked = false;
                } else {
                    btCheck.setImageResource(R.drawable.icon_agreement_selected);
                    agreementChecked = true;
                }
                break;

            case R.id.et_phone:
                AnalyticsUtils.trackAppClick("登录/注册", "手机号输入框");
                break;
            case R.id.et_ver_code:
                AnalyticsUtils.trackAppClick("登录/注册", "验证码输入框");
                break;
            case R.id.close:
                AnalyticsUtils.trackAppClick("其他方式登陆", "关闭", new Object[][]{new String[]{"element_type", "验证码登陆"}});
                finish();
                break;
            // An empty phone only shows a toast saying the number is wrong. Otherwise
            // isNotFastClick throttles repeated taps before the presenter is asked to send a code
            // for the current country code; the countdown starts only when startCountDown is
            // called back.
            case R.id.btn_ver:
                String phone = etPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (MiscUtils.isNotFastClick()) {
                        AnalyticsUtils.trackAppClick("登录/注册", "获取验证码");
                        presenter.sendVerifyCode(phone, countryCode);
                    }
                } else {
                    ToastUtils.show("手机号码不正确", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.tv_country_code:
                Intent intent = new Intent(this, CountryCodeActivity.class);
                startActivityForResult(intent, 1001);
                break;
            // The agreement is checked first: if unticked, a failure event is logged, a toast asks
            // the user to tick both agreements and no login is attempted. Note the argument order
            // of login, country code first, unlike sendVerifyCode's phone first.
            case R.id.btn_login:
                String inputPhone = etPhone.getText().toString();
                String code = etVerCode.getText().toString();
                boolean success = agreementChecked;
                if (!success) {
                    AnalyticsUtils.trackAppClick("其他方式登陆", "确认登陆", new String[]{"element_type", "验证码登陆"}, new String[]{"is_success", "0"});
                    ToastUtils.show("请先勾选<<用户注册协议>>,<<用户隐私协议>>", Toast.LENGTH_SHORT);
                    break;
                }
                if (MiscUtils.isNotFastClick()) {
                    AnalyticsUtils.trackAppClick("其他方式登陆", "确认登陆", new String[]{"element_type", "验证码登陆"}, new String[]{"is_success", "1"});
                    presenter.login(countryCode, inputPhone, code);
                }
                break;
            case R.id.find_env:
                envChangePopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Static and given the activity so both anonymous watchers can call it. Login is enabled when
     * the phone is non-empty and the code has 4 to 6 characters, e.g. a 3-digit code leaves it
     * disabled and 6 digits enables it; the click effect is applied only when enabling.
     */
    public static void updateLoginButtonState(LoginVActivity activity) {
        boolean isCodeValid = activity.etVerCode.getText().length() >= 4 && activity.etVerCode.getText().length() <= 6;
        boolean isPhoneValid = activity.etPhone.getText().length() != 0;
        boolean shouldEnable = isPhoneValid && isCodeValid;

        activity.btnLogin.setEnabled(shouldEnable);

        if (shouldEnable) {
            ViewHelper.applyClickEffect(activity.btnLogin);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001, started from the country-code row, is handled; a cancelled pick keeps
        // the previous code, e.g. +86.
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    countryCode = data.getStringExtra("countryCode");
                    tvCountryCode.setText(countryCode);
                }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this screen, such as from CountryCodeActivity, clears any scroll the
        // keyboard listener left on the root.
        root.scrollTo(0, 0);
    }

    @Override
    public void startCountDown() {
        countDownTimer.start();
    }

    @Override
    public void toPerfectInfo() {
        startActivity(new Intent(this, PerfectInfoActivity.class));
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public String getFormPageName() {
        return formPageName;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before teardown so no further tick touches btnVer; the global
        // layout listener held in KeyboardListener is then removed from the decor view so it stops
        // receiving layout callbacks.
        countDownTimer.cancel();
        super.onDestroy();
        if (KeyboardListener.layoutListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(KeyboardListener.layoutListener);
        }
    }
}
