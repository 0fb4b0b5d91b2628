/*
 * Loads assistant contact details once in initViews and fills the screen with them. The
 * assistantHelp request runs on an io thread, its result comes back on the main thread, and
 * AutoDispose ends the subscription at ON_DESTROY. A successful response loads the icon and QR
 * code with Glide, sets the title and contact texts, and stores contactMobile for the call button;
 * a failed request shows a toast. onViewClicked closes the screen or dials the stored number,
 * toasting instead when none has arrived.
 */
package com.normerex.cat_practice.module.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.AssistantBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.utils.AppUtils;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util2.MiscUtils;
import toast.ToastUtils;

import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class ServiceActivity extends BaseVActivity {
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.tv_pic_tip)
    public TextView tvPicTip;
    @BindView(R.id.img_qr_code)
    public ImageView imgQrCode;
    @BindView(R.id.tv_phone_tip)
    public TextView tvPhoneTip;
    /**
     * Null until a successful response sets it; null and empty both make the call button toast
     * instead of dialing.
     */
    public String contactMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    public void initViews() {
        ((ObservableSubscribeProxy) RetrofitClient.getApiService().assistantHelp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object o) {
                        // A null, unsuccessful or result-less response changes nothing on screen
                        // and shows no toast, unlike onError.
                        BaseResponse<AssistantBean> response = (BaseResponse<AssistantBean>) o;
                        if (response != null && response.isSuccess() && response.getResult() != null) {
                            AssistantBean assistantBean = response.getResult();
                            ServiceActivity activity = ServiceActivity.this;
                            String icon = assistantBean.getIcon();
                            // Each image load is checked separately, so one context check decides
                            // only that one image.
                            if (AppUtils.isContextValid(activity)) {
                                Objects.requireNonNull(activity,
                                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                                // Builds a drawable request for the icon URL and targets imgHead;
                                // the QR code below follows the same steps into imgQrCode.
                                RequestBuilder headRequest = Glide.with(activity).asDrawable();
                                headRequest.load(icon);
                                headRequest.into(imgHead);
                            }
                            String qrCode = assistantBean.getQrCode();
                            if (AppUtils.isContextValid(activity)) {
                                Objects.requireNonNull(activity,
                                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                                RequestBuilder qrRequest = Glide.with(activity).asDrawable();
                                qrRequest.load(qrCode);
                                qrRequest.into(imgQrCode);
                            }

                            // The texts are set outside the context checks, so they update even
                            // when the image loads are skipped.
                            tvPicTip.setText(assistantBean.getTitle());
                            // This value is what the tv_call branch of onViewClicked dials.
                            contactMobile = assistantBean.getContactMobile();
                            tvPhoneTip.setText(assistantBean.getContact());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the toast.
                        super.onError(e);
                        ToastUtils.show("获取数据失败，请重试", Toast.LENGTH_SHORT);
                    }
                });
    }

    @OnClick({R.id.img_back, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_call:
                // TextUtils.isEmpty is true for null and "", so a missing or blank number toasts
                // rather than dialing.
                if (!TextUtils.isEmpty(contactMobile)) {
                    MiscUtils.dial(this, contactMobile);
                }else {
                    ToastUtils.show("获取联系方式失败，请重试", Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
