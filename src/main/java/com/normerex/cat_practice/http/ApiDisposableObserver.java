/*
 * Base RxJava observer for API calls that turns each response's code into UI action before
 * subclasses see it. onStart can show a shared loading dialog. onNext reads the code from a
 * BaseResponse and passes a success to onResult. It routes session and account codes to logout or
 * dialogs, and sends every other code to onRequestError plus a toast. Both onNext and onError end
 * by dismissing the dialog. Subclasses implement onResult and may override onRequestError.
 */
package com.normerex.cat_practice.http;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.observers.DisposableObserver;

import com.normerex.cat_practice.bean.EventBean;

import app.util.AppManager;

import app.util2.AnalyticsUtils;
import app.util2.AppUtils;
import app.util2.NetworkUtils;
import app.util2.SpManager;

import app.dialog.ContentDialog;
import app.dialog.LoadingDialog;
import app.dialog.TimerDialog;

import bus.RxBus;

import logging.Logger;

import common.AppContext;
import toast.ToastUtils;
import io.reactivex.subjects.Subject;

/**
 * description: 订阅者的封装
 */
public abstract class ApiDisposableObserver<T> extends DisposableObserver<T> {
    /**
     * Created lazily on the first showLoading and reused afterwards, so it stays tied to whichever
     * activity was on top at that moment.
     */
    private LoadingDialog loading;
    public boolean needLoading;

    /**
     * Defaults to no loading dialog.
     */
    public ApiDisposableObserver() {
        this(false);
    }

    public ApiDisposableObserver(boolean needLoading) {
        this.needLoading = needLoading;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.log("ApiDisposableObserver", e.getMessage(), "E");
        ToastUtils.show("网络请求失败,请检查网络", Toast.LENGTH_SHORT);
        dismissLoading();
        // Lets a subclass that overrides onComplete run its end step after an error as well; the
        // base version does nothing.
        onComplete();
    }

    @Override
    public void onNext(T t) {
        // T must be a BaseResponse. Otherwise this cast throws ClassCastException before any
        // branch or dismissLoading runs.
        BaseResponse response = (BaseResponse) t;
        // Example: code 1005 shows the other-device toast and then logs out. Code 500 has no case,
        // so it goes to default, which calls onRequestError and then toasts the server message.
        switch (response.getCode()) {
            case CodeRule.CODE_200:
                //请求成功
                onResult(t);
                break;
            case CodeRule.CODE_1008:
                showDeviceLimitDialog(response.getMessage());
                break;
            case CodeRule.CODE_401:
            case CodeRule.CODE_1002:
                handleLogout();
                break;
            case CodeRule.CODE_1004: //账号注销中
                showUnRegisterDialog(response.getMessage());
                break;
            case CodeRule.CODE_1005:
                ToastUtils.show("你的账号已在其他设备登录,请重新登录", Toast.LENGTH_SHORT);
                handleLogout();
                break;
            default:
                // onRequestError runs before the toast, so a subclass sees the failed response
                // first; the toast is shown either way.
                onRequestError(t);
                ToastUtils.show(response.getMessage(), Toast.LENGTH_SHORT);
                break;
        }

        // Runs after every branch, including onResult, so the dialog closes for any code. An
        // exception thrown from onResult skips this step.
        dismissLoading();
    }

    /**
     * 请求失败回调，默认不做处理，子类可重写该方法
     */
    public void onRequestError(T t) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on subscription before any data arrives, so the dialog is up before the
        // request starts.
        if (needLoading) {
            showLoading();
        }
        // With no connection this only calls onComplete. The subscription is not disposed here, so
        // the request still goes on and onNext or onError may follow.
        if (!NetworkUtils.isNetworkConnected(AppContext.get())) {
            Logger.log("ApiDisposableObserver", "无网络，读取缓存数据", "D");
            onComplete();
        }

    }

    /**
     * Called only for code 200, with the original response object.
     */
    public abstract void onResult(T t);

    private void showLoading() {
        if (loading == null) {
            loading = new LoadingDialog(AppManager.getInstance().getTopActivity());
        }

        if (!loading.isShowing()) {
            // Any exception from show or dismiss is swallowed, so a window error never reaches the
            // stream.
            try {
                loading.show();
            } catch (Exception e) {
            }
        }

    }

    private void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            try {
                loading.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 弹出账号注销中弹窗
     */
    private void showUnRegisterDialog(String msg) {
        Activity topActivity = AppManager.getInstance().getTopActivity();
        if (!com.normerex.cat_practice.utils.AppUtils.isContextValid(topActivity)) {
            return;
        }
        TimerDialog dialog = new TimerDialog(AppManager.getInstance().getTopActivity());
        String message = msg;
        // Falls back to a fixed message when the server message is null or empty.
        if (TextUtils.isEmpty(msg)) {
            message = "您的账号正在注销中，注销需要7个工作日，请稍后重新注册登录。";
        }
        dialog.messageView.setText(message);
        dialog.show();
    }

    /**
     * 弹出设备限制弹窗
     */
    private void showDeviceLimitDialog(String msg) {
        Activity topActivity = AppManager.getInstance().getTopActivity();
        if (!com.normerex.cat_practice.utils.AppUtils.isContextValid(topActivity)) {
            return;
        }
        // Shows the server message as given, with no fallback text.
        ContentDialog dialog = new ContentDialog(topActivity);
        dialog.contentView.setText(msg);
        dialog.show();
    }

    /**
     * 退出登录
     */
    private void handleLogout() {
        // The steps run in this order: local user data is cleared, the Retrofit client is rebuilt,
        // the analytics profile is updated and the login check runs against the top activity.
        // Last, an EVENT_LOGOUT event tagged "other_login" is posted on the RxBus subject for
        // other listeners.
        SpManager.getInstance().clearUserData();
        RetrofitClient.reCreate();
        AnalyticsUtils.trackUserProfile();
        AppUtils.checkLogin(AppManager.getInstance().getTopActivity());
        RxBus rxBus = RxBus.getInstance();
        EventBean bean = new EventBean(EventBean.EVENT_LOGOUT, "other_login");
        ((Subject) rxBus.subject).onNext(bean);
    }

    /**
     * CODE_500 has no case in onNext and falls to its default branch.
     */
    public static final class CodeRule {
        /**
         * 请求成功
         */
        public static final int CODE_200 = 200;
        /**
         * 用户未登录，重新登录
         */
        public static final int CODE_401 = 401;


        /**
         * 服务器异常
         */
        public static final int CODE_500 = 500;

        /**
         * 重新登录
         */
        public static final int CODE_1002 = 1002;
        /**
         * 该账号正在注销，请稍后注册
         */
        public static final int CODE_1004 = 1004;
        /**
         * 在其他设备上登录, 退出当前登录
         */
        public static final int CODE_1005 = 1005;

        /**
         * 设备数量限制
         */
        public static final int CODE_1008 = 1008;
    }
}
