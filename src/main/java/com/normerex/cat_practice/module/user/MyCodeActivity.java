/*
 * Shows the signed-in user's QR code and avatar behind a loading dialog. requestQrCodeInfo shows
 * the dialog, clears the two done flags and fetches the QR code info through a QrCodeObserver
 * built on the AccountPresenter. loadHeadIcon and loadQrCode each load one image with Glide and
 * set their done flag from the result listener, or at once when the URL is empty. Each path ends
 * in dismissLoadingIfDone, so the dialog stays up until both images report. The failed flags let
 * onResume retry only the image that failed, while a missing qrCodeInfo makes onResume fetch
 * everything again.
 */
package com.normerex.cat_practice.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.QrCodeInfoBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import app.report.AccountPresenter;
import app.report.MyCodeView;
import app.report.QrCodeObserver;

import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;
import java.util.Objects;

import com.bumptech.glide.request.target.Target;

import app.dialog.LoadingDialog;

import com.bumptech.glide.load.engine.GlideException;

import toast.ToastUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;

public class MyCodeActivity extends BaseVActivity implements MyCodeView {
    public AccountPresenter presenter;
    /**
     * While this is null, onResume requests the info again instead of retrying single images.
     */
    public QrCodeInfoBean qrCodeInfo;

    @BindView(2131296405)
    public ImageView imgBack;

    @BindView(2131296597)
    public RoundedImageView imgHead;

    @BindView(2131296622)
    public ImageView imgQrcode;

    @BindView(2131297121)
    public TextView tvName;
    public LoadingDialog loadingDialog = null;
    /**
     * Done flags turn true on success and on failure alike; requestQrCodeInfo resets both, so a
     * new request waits for a new pair of results.
     */
    public boolean headIconLoadDone = false;
    public boolean qrCodeLoadDone = false;
    /**
     * Failed flags hold the last outcome of each image and are cleared only by a later success,
     * not by a new request; onResume reads them to decide what to retry.
     */
    public boolean headIconLoadFailed = false;
    public boolean qrCodeLoadFailed = false;

    // The loading dialog closes only after both the avatar and the QR code have finished loading.
    public static void dismissLoadingIfDone(MyCodeActivity activity) {
        // For example, with the avatar done but the QR code still loading, headIconLoadDone is
        // true and qrCodeLoadDone false, so the dialog stays.
        Dialog dialog = activity.loadingDialog;
        if (dialog != null && activity.headIconLoadDone && activity.qrCodeLoadDone) {
            dialog.dismiss();
        }
    }

    @Override
    public void initViews() {
        // The presenter must exist before requestQrCodeInfo runs, because that method hands it to
        // the observer; the dialog made here is reused by later requests.
        this.presenter = new AccountPresenter(this);
        this.loadingDialog = new LoadingDialog(this);
        requestQrCodeInfo();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the existing activity refreshes the info.
        requestQrCodeInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        QrCodeInfoBean qrCodeInfoBean = this.qrCodeInfo;
        if (qrCodeInfoBean != null) {
            // Retries only the failed image, using the URL from the stored info; the returns skip
            // the full refetch below.
            if (this.qrCodeLoadFailed) {
                loadQrCode(qrCodeInfoBean.getUserQrCode());
            }
            if (this.headIconLoadFailed) {
                loadHeadIcon(this.qrCodeInfo.getHeadIcon());
                return;
            }
            return;
        }
        // No info stored yet, so fetch it from scratch.
        requestQrCodeInfo();
    }

    @OnClick({2131296405})
    public void onViewClicked(View view) {
        if (view.getId() == 2131296405) {
            finish();
        }
    }

    public final void requestQrCodeInfo() {
        // When not logged in, nothing happens: no dialog is shown and the flags keep their old
        // values.
        if (AppUtils.isLogin()) {
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(this);
            }
            // The isShowing check avoids calling show again when a request starts while the dialog
            // is already up.
            if (!this.loadingDialog.isShowing()) {
                this.loadingDialog.show();
            }
            this.headIconLoadDone = false;
            this.qrCodeLoadDone = false;
            AccountPresenter accountPresenter = this.presenter;
            // Fails fast with a NullPointerException if called before initViews created the
            // presenter.
            Objects.requireNonNull(accountPresenter);
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // where handling it can touch views.
            RetrofitClient.getApiService().getQrCodeInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new QrCodeObserver(accountPresenter));
        }
    }

    public final void loadHeadIcon(String url) {
        // Glide.with throws for a destroyed activity, so results that arrive after closing are
        // skipped.
        if (!isFinishing() && !isDestroyed()) {
            // A non-positive width or height, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2),
            // falls back to a square dimension resource, so override gets a fixed size.
            int width = this.imgHead.getLayoutParams() != null ? this.imgHead.getLayoutParams().width : 0;
            int height = this.imgHead.getLayoutParams() != null ? this.imgHead.getLayoutParams().height : 0;
            if (width <= 0 || height <= 0) {
                width = App.getInstance().getResources().getDimensionPixelSize(2131165476);
                height = App.getInstance().getResources().getDimensionPixelSize(2131165476);
            }
            // With a null or empty url no listener runs, so this call sets headIconLoadDone itself.
            if (!TextUtils.isEmpty(url)) {
                RequestBuilder<Drawable> request = Glide.with(this).asDrawable();
                request.load(url);
                // The same drawable serves as the placeholder while loading and as the error
                // image.
                RequestBuilder<Drawable> builder = request.override(width, height).placeholder(2131623976).error(2131623976);
                // Both callbacks return false, so Glide still puts the image or the error drawable
                // into the view after the flags are set.
                RequestListener listener = new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        MyCodeActivity activity = MyCodeActivity.this;
                        activity.headIconLoadFailed = true;
                        activity.headIconLoadDone = true;
                        MyCodeActivity.dismissLoadingIfDone(activity);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        MyCodeActivity activity = MyCodeActivity.this;
                        activity.headIconLoadFailed = false;
                        activity.headIconLoadDone = true;
                        MyCodeActivity.dismissLoadingIfDone(activity);
                        return false;
                    }
                };
                builder.listener(listener);
                builder.into(this.imgHead);
            } else {
                this.headIconLoadDone = true;
                dismissLoadingIfDone(this);
            }
        }
    }

    public final void loadQrCode(String url) {
        if (!isFinishing() && !isDestroyed()) {
            // Same size fallback as loadHeadIcon, with its own dimension resource; no placeholder
            // or error drawable is set here.
            int width = this.imgQrcode.getLayoutParams() != null ? this.imgQrcode.getLayoutParams().width : 0;
            int height = this.imgQrcode.getLayoutParams() != null ? this.imgQrcode.getLayoutParams().height : 0;
            if (width <= 0 || height <= 0) {
                width = App.getInstance().getResources().getDimensionPixelSize(2131165392);
                height = App.getInstance().getResources().getDimensionPixelSize(2131165392);
            }
            if (!TextUtils.isEmpty(url)) {
                RequestBuilder<Drawable> request = Glide.with(this).asDrawable();
                request.load(url);
                RequestBuilder<Drawable> builder = request.override(width, height);
                RequestListener listener = new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        MyCodeActivity activity = MyCodeActivity.this;
                        activity.qrCodeLoadFailed = true;
                        activity.qrCodeLoadDone = true;
                        // Only a QR code failure shows a toast; an avatar failure is silent.
                        ToastUtils.show("加载失败，请稍后再试！", 0);
                        MyCodeActivity.dismissLoadingIfDone(MyCodeActivity.this);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        MyCodeActivity activity = MyCodeActivity.this;
                        activity.qrCodeLoadFailed = false;
                        activity.qrCodeLoadDone = true;
                        MyCodeActivity.dismissLoadingIfDone(activity);
                        return false;
                    }
                };
                builder.listener(listener);
                builder.into(this.imgQrcode);
            } else {
                // An empty QR URL counts as done without touching the failed flag.
                this.qrCodeLoadDone = true;
                dismissLoadingIfDone(this);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493075;
    }
}
