/*
 * Profile form for nickname, birthday, sex and avatar. initViews picks the title bar from the
 * form_splash_login extra, loads existing profile data when a token is stored, and builds a
 * year-month-day birthday picker. Picked images come back in onActivityResult, are uploaded
 * through the shared ImageUploadPresenter, and showUploadPath turns the returned path into
 * avatarUrl. The save click sends only the fields that are filled, while skip posts a login event
 * on RxBus and, on the splash path, opens HomeActivity.
 */
package com.normerex.cat_practice.module.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import app.upload.UploadProgressUtils;
import app.upload.UploadViewUtils;
import app.upload.ImageUploadPresenter;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.upload.UploadContract;
import com.normerex.cat_practice.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.makeramen.roundedimageview.RoundedImageView;

import app.report.AccountPresenter;
import app.report.PerfectInfoCallback;
import app.report.PerfectInfoObserver;
import app.report.PerfectInfoView;
import app.report.SaveInfoObserver;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import app.util2.AnalyticsUtils;
import app.util2.ExifWriter;
import app.util2.KeyboardListener;
import app.util2.SpManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import app.dialog.ConfirmCallbackDialog;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import bus.RxBus;

import logging.Logger;

import toast.ToastUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.subjects.Subject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

@SuppressLint({"NonConstantResourceId"})
public class PerfectInfoActivity extends BaseVActivity implements PerfectInfoView, UploadContract.View {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.iv_head_icon)
    public RoundedImageView ivHeadIcon;

    @BindView(R.id.layout_edit_title)
    public RelativeLayout layoutEditTitle;

    @BindView(R.id.layout_perfect_title)
    public RelativeLayout layoutPerfectTitle;

    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;

    @BindView(2131297209)
    public TextView tvFemale;

    @BindView(2131297210)
    public TextView tvMale;

    @BindView(2131297214)
    public TextView tvSkip;
    public AccountPresenter presenter;
    // Set only by showUploadPath; the save request includes it as headIcon when it is non-empty.
    public String avatarUrl;
    public TimePickerView birthdayPicker;
    // Read from the form_splash_login extra; it picks the title bar and decides whether skip opens
    // HomeActivity.
    public boolean fromSplashLogin;
    @BindView(R.id.et_nickname)
    public EditText etNickname;
    public RxPermissions rxPermissions;
    public ConfirmCallbackDialog loadingDialog;
    public UserStatusHelper photoPicker;
    // Set to 1 or 0 by the two photo clicks before photoPicker.checkAuthInfo runs.
    public int pendingPhotoType = 0;
    // 0 (DEFAULT_VALUE) means no sex has been chosen and leaves it out of the save; the sex clicks
    // set 1 or 2.
    public int sex = DEFAULT_VALUE;


    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    public void initViews() {
        fromSplashLogin = getIntent().getBooleanExtra("form_splash_login", false);
        if (fromSplashLogin) {
            layoutEditTitle.setVisibility(View.GONE);
            layoutPerfectTitle.setVisibility(View.VISIBLE);
        } else {
            layoutEditTitle.setVisibility(View.VISIBLE);
            layoutPerfectTitle.setVisibility(View.GONE);
        }
        tvSkip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.presenter = new AccountPresenter(this);
        this.photoPicker = new UserStatusHelper(this);
        // Existing profile data is fetched only when a non-empty token is stored.
        if (!TextUtils.isEmpty(SpManager.getInstance().getString("token", ""))) {
            AccountPresenter accountPresenter = this.presenter;
            Objects.requireNonNull(accountPresenter);
            RetrofitClient.getApiService().getUserPerfectInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(androidx.camera.core.n_2.r).subscribe(new PerfectInfoObserver(accountPresenter));
        }
        Calendar defaultDate = Calendar.getInstance();
        // Calendar months are zero-based, so this gives 2011-01-01 as the initial date and
        // 1971-01-01 as the earliest; the end date is the current moment.
        defaultDate.set(2011, 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1971, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Two PerfectInfoCallback instances, told apart by their second argument, act as the
        // date-selected listener and the custom layout listener.
        PerfectInfoCallback perfectInfoCallback = new PerfectInfoCallback(this, 0);
        PickerOptions options = new PickerOptions(2);
        options.context = this;
        options.timeSelectListener = perfectInfoCallback;
        options.date = defaultDate;
        options.startDate = startDate;
        options.endDate = endDate;
        PerfectInfoCallback perfectInfoCallback2 = new PerfectInfoCallback(this, 1);
        options.layoutRes = R.layout.pickerview_birthday;
        options.customListener = perfectInfoCallback2;
        options.textSizeContent = 17;
        // Only the year, month and day wheels are shown; the hour, minute and second labels are
        // set but have no visible wheel.
        options.type = new boolean[]{true, true, true, false, false, false};
        options.labelYear = "年";
        options.labelMonth = "月";
        options.labelDay = "日";
        options.labelHours = "时";
        options.labelMinutes = "分";
        options.labelSeconds = "秒";
        options.lineSpacingMultiplier = 2.7f;
        options.itemsVisibleCount = 5;
        options.outSideCancelable = true;
        options.dividerColor = 16777215;
        options.textColorOut = ContextCompat.getColor(this, R.color.base_text_gray_color);
        options.textColorCenter = ContextCompat.getColor(this, R.color.base_blue_color);
        // #99000000 is black with alpha 0x99, about 60% opaque, dimming whatever is behind the
        // picker.
        options.outSideColor = Color.parseColor("#99000000");
        this.birthdayPicker = new TimePickerView(options);
        // The nickname field starts unable to take focus, so it opens no keyboard when the screen
        // appears.
        this.etNickname.setFocusable(false);
        this.etNickname.setFocusableInTouchMode(false);
        this.rxPermissions = new RxPermissions(this);
    }

    // Camera and storage are requested together; requestEachCombined emits one combined result to
    // PerfectInfoCallback(this, 3), and the subscription is disposed at ON_DESTROY.
    public final void requestPermissions() {
        ((ObservableSubscribeProxy) this.rxPermissions.requestEachCombined("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))).subscribe(new PerfectInfoCallback(this, 3));
    }

    @Override
    public void showUploadPath(String path) {
        // avatarUrl is set even when the image load below is skipped, so a later save still sends
        // it.
        this.avatarUrl = "https://static.media-host.example/" + path;
        RoundedImageView roundedImageView = this.ivHeadIcon;
        // The Glide load runs only while the activity context is valid.
        if (AppUtils.isContextValid(this)) {
            RequestBuilder request = Glide.with(this).asDrawable();
            request.load(this.avatarUrl);
            ((RequestBuilder) ((RequestBuilder) request.placeholder(2131623976)).error(2131623976)).into(roundedImageView);
        }
    }

    @Override
    public void showUploadError(int code, String reason) {
        // Upload errors are only logged; the avatar keeps its previous image and avatarUrl its
        // previous value.
        Logger.log("PerfectInfoActivity", reason, "E");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request code 188 with RESULT_OK (-1); get(0) assumes at least one picked
        // item and uses its cropped file.
        if (requestCode == 188 && resultCode == -1) {
            String cutPath = PictureSelector.obtainMultipleResult(intent).get(0).getCutPath();
            ExifWriter.writeGpsExif(cutPath, "", "");
            // Points the shared presenter's view at this activity before the upload starts;
            // onDestroy detaches it.
            ImageUploadPresenter.getInstance().view = this;
            ImageUploadPresenter instance = ImageUploadPresenter.getInstance();
            StringBuilder builder = new StringBuilder("head_img/");
            // The object key is head_img/ followed by an md5 of a random UUID and the current
            // time, so each upload gets a new name.
            builder.append(AppUtils.md5(UUID.randomUUID().toString() + System.currentTimeMillis()));
            String objectKey = builder.toString();
            Objects.requireNonNull(instance);
            instance.uploadImage(new File(cutPath), objectKey, 2, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view only if it still points here, so a screen that registered later keeps
        // its callbacks.
        if (ImageUploadPresenter.getInstance().view == this) {
            ImageUploadPresenter.getInstance().view = null;
        }
        Dialog dialog = this.loadingDialog;
        // Dismissing a showing dialog before the window goes away prevents a leaked window.
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.trackEvent("$AppViewScreen", new Object[][]{new String[]{"$title", "填写信息"}});
    }

    @OnClick({2131296405, 2131297214, 2131296407, 2131297209, 2131297210, 2131296514, 2131296712, 2131296728})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296405:
                finish();
                return;
            case 2131296407:
                // Saving needs at least one of: a selected sex, a nickname or a birthday; an
                // uploaded avatar alone is not enough.
                if (this.tvFemale.isSelected() || this.tvMale.isSelected() || (!TextUtils.isEmpty(this.etNickname.getText().toString())) || (!TextUtils.isEmpty(this.tvBirthday.getText()))) {
                    String nickname = this.etNickname.getText().toString();
                    String birthday = this.tvBirthday.getText().toString();
                    // Only filled fields go into the body; for example, nickname Tom with male
                    // chosen and no birthday or avatar gives {nickname=Tom, sex=1}.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if (!TextUtils.isEmpty(nickname)) {
                        hashMap.put("nickname", nickname);
                    }
                    if (!TextUtils.isEmpty(birthday)) {
                        hashMap.put("birth", birthday);
                    }
                    if (this.sex != 0) {
                        hashMap.put("sex", this.sex);
                    }
                    if (!TextUtils.isEmpty(this.avatarUrl)) {
                        hashMap.put("headIcon", this.avatarUrl);
                    }
                    AccountPresenter accountPresenter = this.presenter;
                    Objects.requireNonNull(accountPresenter);
                    // SaveInfoObserver gets the presenter and true, and the response is handled on
                    // the main thread.
                    RetrofitClient.getApiService().updateUserInfo2(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveInfoObserver(accountPresenter, true));
                    return;
                }
                ToastUtils.show("请至少填写一项哦～", 0);
                return;
            case 2131296514:
                // pendingPhotoType is 1 here and 0 for the other photo click; both then go through
                // photoPicker.checkAuthInfo.
                this.pendingPhotoType = 1;
                this.photoPicker.checkAuthInfo();
                return;
            case 2131296712:
                KeyboardListener.hideKeyboard(this, this.etNickname);
                // The picker starts from the shown birthday in yyyy-MM-dd form; if parsing fails,
                // the calendar keeps the current time, so text 2010/05/01 opens at today, and an
                // empty field opens at 2011-01-01.
                Calendar instance = Calendar.getInstance();
                if (!TextUtils.isEmpty(this.tvBirthday.getText().toString())) {
                    try {
                        String birthdayText = this.tvBirthday.getText().toString();
                        instance.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthdayText));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    instance.set(2011, 0, 1);
                }
                TimePickerView picker = this.birthdayPicker;
                // setTime pushes options.date into the wheels before the picker is shown.
                picker.options.date = instance;
                picker.setTime();
                TimePickerView shownPicker = this.birthdayPicker;
                shownPicker.initAnim();
                // The root view is added to the decor view only when the picker is not already
                // showing, since adding a view that already has a parent throws
                // IllegalStateException.
                if (!shownPicker.isShowing()) {
                    shownPicker.isShowing = true;
                    ViewGroup viewGroup = shownPicker.rootView;
                    shownPicker.options.decorView.addView(viewGroup);
                    shownPicker.contentContainer.startAnimation(shownPicker.inAnim);
                    shownPicker.rootView.requestFocus();
                    return;
                }
                return;
            case 2131296728:
                this.pendingPhotoType = 0;
                this.photoPicker.checkAuthInfo();
                return;
            case 2131297209:
                // Female sets sex to 2 and male sets it to 1; the two selected states are kept
                // opposite, so only one shows as chosen.
                this.sex = 2;
                KeyboardListener.hideKeyboard(this, this.etNickname);
                this.tvFemale.setSelected(true);
                this.tvMale.setSelected(false);
                return;
            case 2131297210:
                this.sex = 1;
                KeyboardListener.hideKeyboard(this, this.etNickname);
                this.tvFemale.setSelected(false);
                this.tvMale.setSelected(true);
                return;
            case 2131297214:
                // Skip posts a login event on RxBus before leaving; only the splash flow opens
                // HomeActivity, and other entries just finish.
                RxBus rxBus = RxBus.getInstance();
                EventBean eventBean = new EventBean(EventBean.EVENT_LOGIN, "login");
                ((Subject) rxBus.subject).onNext(eventBean);
                if (fromSplashLogin) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onProgress(String path, double progress) {
        // Upload progress and the loading state are passed to the upload helpers together with
        // this activity.
        UploadProgressUtils.notifyProgress(this, path, progress);
    }

    @Override
    public void onUploadFinished(boolean loading) {
        UploadViewUtils.setViewLoading(this, loading);
    }
}
