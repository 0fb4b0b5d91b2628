/*
 * Shows the signed-in user's profile header, membership panel and Central C tips for the screen
 * tracked as "家长中心", and routes taps on its entries to other screens or URLs. onCreateView binds
 * the views, creates the presenters and subscribes to EventBean posts on the RxBus. Events and
 * session changes call showUserInfo directly. Resumes call it only within five seconds of
 * lastResumeTime; otherwise they ask refreshPresenter to fetch the user, if logged in.
 * showUserInfo starts the combo and Central C requests, whose results arrive through showComboInfo
 * and showCentralCInfo. Those methods switch the membership layouts, cache product and
 * invitationCard for the click handlers, and set the pitch scale.
 */
package com.normerex.cat_practice.module.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseFragment;
import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.LogoutBean;
import com.normerex.cat_practice.bean.MyComboInfo;
import com.normerex.cat_practice.bean.TaskInfoBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.centralc.CentralCContract;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.normerex.cat_practice.module.feedback.FeedBackActivity;
import com.normerex.cat_practice.module.home.ServiceActivity;
import com.normerex.cat_practice.module.user.MyCodeActivity;
import com.normerex.cat_practice.module.user.PerfectInfoActivity;
import com.normerex.cat_practice.module.user.SettingActivity;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;
import com.normerex.cat_practice.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.report.AccountView;
import app.report.ComboInfoObserver;
import app.report.AccountPresenter;

import bus.RxBus;

import app.util2.AnalyticsUtils;
import app.util2.UrlRouter;

import app.dialog.ExchangeCodeDialog;

import calibration.ICentralCPresenter;
import calibration.CentralCPresenter;
import calibration.CentralCViewActions;

import app.home.HomeCallback;

import app.piano.calibration.SpecXRecordManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

@SuppressLint("NonConstantResourceId")
public class MineFragment extends BaseFragment implements AccountView, HomeCallback,
        CentralCContract.View {
    /**
     * Handed to ComboInfoObserver on each showUserInfo call and set to null in onDestroy, after
     * which showUserInfo skips the combo request.
     */
    public AccountPresenter comboPresenter;
    /**
     * showUserInfo casts this to CentralCPresenter to call loadData, so assigning any other
     * ICentralCPresenter implementation would throw ClassCastException there.
     */
    public ICentralCPresenter listPresenter;

    /**
     * Visible only while the last showCentralCInfo call had a switch value of 1.
     */
    @BindView(R.id.relative_centerc_tips)
    public RelativeLayout layoutCenterC;
    @BindView(R.id.lin_not_login)
    public RelativeLayout layoutNotLogin;
    /**
     * For membership levels 0 to 5, showComboInfo leaves exactly one of layoutNotBuy,
     * layoutExperienceOrExpire and layoutVip visible; any other level leaves all three as they
     * were.
     */
    @BindView(R.id.relative_user_not_buy)
    public RelativeLayout layoutNotBuy;
    @BindView(R.id.relative_user_experience)
    public RelativeLayout layoutExperienceOrExpire;
    @BindView(R.id.lin_vip)
    public RelativeLayout layoutVip;

    @BindView(R.id.tv_user_login_tip)
    public TextView tvLoginTip;
    @BindView(R.id.tv_user_name)
    public TextView tvName;
    @BindView(R.id.img_user_header)
    public RoundedImageView imgHeader;
    @BindView(R.id.img_header_frame)
    public ImageView imgHeaderFrame;
    @BindView(R.id.img_share_tag)
    public ImageView imgShare;
    @BindView(R.id.img_user_edit)
    public ImageView imgEditUser;

    @BindView(R.id.tv_memger_title)
    public TextView tvMemberTitle;
    @BindView(R.id.tv_memger_time)
    public TextView tvMemberDate;
    @BindView(R.id.tv_experience_price)
    public TextView tvExperiencePrice;

    @BindView(R.id.tv_vip_renewal)
    public TextView tvRenewal;
    @BindView(R.id.tv_active_time)
    public TextView tvRenewalDate;

    @BindView(R.id.tv_vip_title)
    public TextView tvVipTitle;
    @BindView(R.id.tv_vip_desc)
    public TextView tvVipDesc;
    @BindView(R.id.tv_vip_price)
    public TextView tvVipPrice;

    @BindView(R.id.img_task_tag)
    public ImageView imgTaskTag;
    @BindView(R.id.img_shop_tag)
    public ImageView imgShopTag;

    /**
     * Both values are replaced on every showComboInfo call, nulls included, and stay null until
     * the first call, so the click handlers check them before use.
     */
    public MyComboInfo.InvitationCard invitationCard;
    public MyComboInfo.Product product;
    public Activity activity;
    public View rootView;
    /**
     * A second AccountPresenter, used only by performResume to request fresh user info.
     */
    public AccountPresenter refreshPresenter;

    public static final int VISIBLE = View.VISIBLE;
    /**
     * Millisecond timestamp that performResume compares against; it is reset at creation, on each
     * server refresh and on each session change.
     */
    public long lastResumeTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        activity = getActivity();
        // Views must be bound before any showUserInfo call, because that method writes straight to
        // the bound fields.
        ButterKnife.bind(this, rootView);
        comboPresenter = new AccountPresenter(this);

        // The subscription below handles each EventBean on the main thread by redrawing with the
        // cached user, and AutoDispose ends it at the fragment lifecycle's ON_DESTROY.
        listPresenter = new CentralCPresenter(this);

        ((Subject<?>) RxBus.getInstance().subject).ofType(EventBean.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(eventBean -> showUserInfo(AppUtils.getUser()));
        refreshPresenter = new AccountPresenter(this);
        // Starting the window here means a first onResume within five seconds of creation only
        // shows the cached user and sends no fetch.
        lastResumeTime = System.currentTimeMillis();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment toggled with show or hide gets no onResume, so the portrait lock and refresh
        // are repeated here; unlike onResume, no screen-view event is sent.
        if (!hidden) { // 界面重新显示
            // setRequestedOrientation is called only when the current request differs from
            // portrait.
            if (activity.getRequestedOrientation() !=
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            performResume();
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does nothing here; onHiddenChanged takes over when it is shown again.
        if (isHidden()) {
            return;
        }
        if (activity.getRequestedOrientation() !=
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        performResume();
        AnalyticsUtils.trackEvent("$AppViewScreen", new Object[][]{new String[]{"$title", "家长中心"}});
    }

    // Within 5 seconds of the last refresh only the cached user is shown
    private void performResume() {
        // Example: with lastResumeTime 10000 and now 14000, the difference 4000 is at most 5000,
        // so the cached user is drawn and the timestamp stays. At 16000 the difference is 6000, so
        // the timestamp becomes 16000 and a fetch is sent if logged in. A difference of exactly
        // 5000 still counts as within the window.
        if (System.currentTimeMillis() - lastResumeTime <= 5000) {
            showUserInfo(AppUtils.getUser());
        } else {
            // The timestamp is reset before the login check, so a logged-out resume also starts a
            // new window, but nothing is redrawn on this path.
            lastResumeTime = System.currentTimeMillis();
            if (AppUtils.isLogin()) {
                refreshPresenter.fetchUserInfo();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this presenter is cleared; listPresenter and refreshPresenter keep their
        // references.
        comboPresenter = null;
    }

    /**
     * A single handler for twenty view ids. Most branches run checkLoginAndRedirect with redirect
     * set to true and act only when it returns true.
     */
    @OnClick({2131296416, 2131296609, 2131296625, 2131296707, 2131296714, 2131296715, 2131296717,
            2131296723, 2131296724, 2131296726, 2131296737, 2131296739, 2131296740, 2131296746,
            2131296747, 2131296748, 2131296752, 2131296761, 2131297171, 2131297232})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // For these two ids only the login check runs, with its own label string, and its
            // result is ignored.
            case 2131297171:
            case 2131297232:
                app.util2.AppUtils.checkLoginAndRedirect(activity, "家中中心", true);
                break;
            case 2131296609:
                if (app.util2.AppUtils.checkLoginAndRedirect(activity, "家长中心", true)) {
                    startActivity(new Intent(activity, PerfectInfoActivity.class));
                }
                break;
            case 2131296723:
                if (app.util2.AppUtils.checkLoginAndRedirect(activity, "家长中心", true)) {
                    // The dialog gets a listener holding this fragment, with an anonymous
                    // onSuccessExchange override.
                    ExchangeCodeDialog exchangeCodeDialog = new ExchangeCodeDialog(activity,
                            new ExchangeListener(MineFragment.this) {
                                @Override
                                public void onSuccessExchange() {

                                }
                            });
                    exchangeCodeDialog.show();
                }
                break;
            case 2131296717:
            case 2131296746:
                if (app.util2.AppUtils.checkLoginAndRedirect(activity, "家长中心", true)) {
                    startActivity(new Intent(activity, ServiceActivity.class));
                }
                break;
            case 2131296761:
                if (app.util2.AppUtils.checkLoginAndRedirect(activity, "家长中心", true)) {
                    AnalyticsUtils.trackAppClick("家长中心", "课程周报");
                    UrlRouter.openUrl(activity, "dmapp://home/weekReport");
                }
                break;
            case 2131296715:
                if (app.util2.AppUtils.checkLoginAndRedirect(activity, "家长中心", true)) {
                    startActivity(new Intent(activity, PianoCalibrationActivity.class).putExtra("classroom", "setting"));
                }
                break;
            case 2131296726:
                if (app.util2.AppUtils.checkLoginAndRedirect(activity, "家长中心", true)) {
                    AnalyticsUtils.trackAppClick("家长中心", "问题反馈");
                    startActivity(new Intent(activity, FeedBackActivity.class));
                }
                break;
            case 2131296739:
                if (app.util2.AppUtils.checkLoginAndRedirect(activity, "家长中心", true)) {
                    startActivity(new Intent(activity, MyCodeActivity.class));
                }
                break;
            case 2131296740:
                if (app.util2.AppUtils.checkLoginAndRedirect(activity, "家长中心", true)) {
                    WebViewActivity.openUrl(activity, WebViewRoute.COMMON_PROBLEM.url);
                }
                break;
            case 2131296747:
                if (app.util2.AppUtils.checkLoginAndRedirect(activity, "家长中心", true)) {
                    // With no product cached yet, 0 is sent as product_id.
                    long productId = product != null ? product.getId() : 0;
                    startActivity(new Intent(activity, SettingActivity.class).putExtra("product_id", productId));
                }
                break;
            case 2131296625:
                // Because of the null test, no login check or redirect happens while no invitation
                // card is cached.
                if (invitationCard != null && app.util2.AppUtils.checkLoginAndRedirect(activity, "家长中心", true)) {
                    UrlRouter.openUrl(activity, invitationCard.getJumpUrl());
                }
                break;
            case 2131296416:
            case 2131296714:
            case 2131296724:
            case 2131296737:
                // The product-detail entries need no login, and they do nothing until
                // showComboInfo has cached a product.
                if (product != null) {
                    UrlRouter.openUrl(activity, UrlRouter.detailUrl + "?productId=" + product.getId());
                }

                break;
            case 2131296752:
                intent2Tasks();
                break;
            case 2131296748:
                intent2Mall();
                break;
            case 2131296707:
                // The privacy center page opens without a login check.
                WebViewActivity.openUrl(activity, WebViewRoute.PRIVACY_CENTER_PROTOCOL.url);
            default:
                break;
        }
    }


    @Override
    public void onSessionChanged() {
        // Resetting the window here stops the next resume within five seconds from fetching the
        // user again.
        lastResumeTime = System.currentTimeMillis();
        showUserInfo(AppUtils.getUser());
    }


    @Override
    public void onDataRefreshed() {
        // This goes through the five-second throttle. Example: a call 2000 ms after a fetch only
        // redraws the cached user.
        performResume();
    }

    @Override
    public void logout() {
        // Passing null draws the logged-out header, but showUserInfo still requests combo info and
        // Central C data.
        showUserInfo(null);
    }

    @Override
    public void onUnregisterSuccess(LogoutBean bean) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUserInfo(UserBean userBean) {
        // The presenter is read once so that the null check and the use see the same value.
        AccountPresenter presenter = comboPresenter;
        if (presenter != null) {
            // Each call sends a new combo request on the io scheduler with the result observed on
            // the main thread, so repeated calls send repeated requests.
            RetrofitClient.getApiService().getComboInfo().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ComboInfoObserver(presenter));
        }
        if (listPresenter != null) {
            ((CentralCPresenter) listPresenter).loadData();
        }
        if (userBean != null) {
            tvName.setText(userBean.getUserName());
            tvLoginTip.setVisibility(View.GONE);
            imgEditUser.setVisibility(View.VISIBLE);

            // An empty head icon leaves imgHeader showing its current image. A failed load falls
            // back to the default header drawable.
            if (!TextUtils.isEmpty(userBean.getHeadIcon())) {
                String headIcon = userBean.getHeadIcon();
                if (AppUtils.isContextValid(getActivity())) {
                    Glide.with(this).load(headIcon)
                            .placeholder(R.drawable.ic_mine_default_header)
                            .error(R.drawable.ic_mine_default_header)
                            .into(imgHeader);
                }
            }

            // In the logged-in branch an empty frame icon does not hide imgHeaderFrame; only the
            // logged-out branch hides it.
            if (!TextUtils.isEmpty(userBean.getHeadFrameIcon())) {
                imgHeaderFrame.setVisibility(View.VISIBLE);
                Context context = getContext();
                if (AppUtils.isContextValid(context)) {
                    Glide.with(context).load(userBean.getHeadFrameIcon()).into(imgHeaderFrame);
                }
            }
            layoutNotLogin.setVisibility(View.GONE);

        } else {
            // The logged-out branch resets the name, avatar, share tag and frame, but leaves the
            // membership layouts untouched.
            tvName.setText("请登录");
            tvLoginTip.setVisibility(View.VISIBLE);
            imgEditUser.setVisibility(View.GONE);
            imgHeader.setImageResource(R.drawable.ic_mine_default_header);


            layoutNotLogin.setVisibility(View.VISIBLE);
            imgShare.setVisibility(View.GONE);
            imgHeaderFrame.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showComboInfo(MyComboInfo comboInfo) {
        // comboInfo is dereferenced at once, so null throws NullPointerException. Level 0 selects
        // the not-bought panel, 2 the active-VIP panel, and 1, 3, 4 and 5 the
        // experience-or-expired panel.
        int memberLevel = comboInfo.getMembershipLevel();
        product = comboInfo.getProduct();
        invitationCard = comboInfo.getInvitationCard();
        if (memberLevel == 0) {
            layoutVip.setVisibility(View.GONE);
            layoutExperienceOrExpire.setVisibility(View.GONE);
            layoutNotBuy.setVisibility(View.VISIBLE);
            if (product != null) {
                tvExperiencePrice.setText(product.getNewPrice());
            }
        } else if (memberLevel == 2) {
            if (invitationCard != null && !TextUtils.isEmpty(invitationCard.getPictUrl())) {
                imgShare.setVisibility(View.VISIBLE);
                if (AppUtils.isContextValid(activity)) {
                    Glide.with(activity).load(invitationCard.getPictUrl()).into(imgShare);
                }
            } else {
                imgShare.setVisibility(View.GONE);
            }
            layoutNotBuy.setVisibility(View.GONE);
            layoutExperienceOrExpire.setVisibility(View.GONE);
            layoutVip.setVisibility(View.VISIBLE);
            tvRenewal.setText("智能陪练年卡套餐");
            // The pattern writes year, month and day with the 年, 月 and 日 markers. The month has
            // two digits; the day has no padding.
            String startTime = AppUtils.formatTime(comboInfo.getMembershipStartTime(), "yyyy年MM月d日");
            String endTime = AppUtils.formatTime(comboInfo.getMembershipEndTime(), "yyyy年MM月d日");
            tvRenewalDate.setText(startTime + "-" + endTime);
        } else if (memberLevel == 1 || memberLevel == 3 || memberLevel == 4 || memberLevel == 5) {
            layoutVip.setVisibility(View.GONE);
            layoutNotBuy.setVisibility(View.GONE);
            layoutExperienceOrExpire.setVisibility(View.VISIBLE);
            // Level 3 gets the annual-card title, and levels 1, 4 and 5 get the seven-day trial
            // title.
            if (memberLevel == 3) {
                tvMemberTitle.setText("年卡用户");
            } else {
                tvMemberTitle.setText("新用户专享7天体验");
            }
            // Levels 1 and 4 show the end date followed by " 到期"; levels 3 and 5 show "已过期"
            // instead.
            if (memberLevel == 1 || memberLevel == 4) {
                String string = AppUtils.formatTime(comboInfo.getMembershipEndTime(),
                        "yyyy.MM.d") + " 到期";
                tvMemberDate.setText(string);
            } else {
                tvMemberDate.setText("已过期");
            }
            if (product != null) {
                tvVipTitle.setText(product.getProductName());
                tvVipDesc.setText(product.getDescp());
                tvVipPrice.setText(product.getNewPrice());
            }
        }

        // These tags are set for every level: the task tag hides only when the sign status is 1,
        // and the shop tag shows only when the new-product flag is 1.
        imgTaskTag.setVisibility(comboInfo.getToDaySignStatus() == 1 ? View.GONE : View.VISIBLE);
        imgShopTag.setVisibility(comboInfo.getNewMallProduct() == 1 ? View.VISIBLE : View.GONE);
    }

    private void intent2Mall() {
        UrlRouter.openUrl(activity, UrlRouter.mallUrl);
    }

    private void intent2Tasks() {
        UrlRouter.openUrl(activity, UrlRouter.tasksUrl);
    }

    @Override
    public void showCentralCInfo(CentralCInfoBean centralCInfoBean) {
        // A null bean or any switch value other than 1 hides the panel and sets the pitch scale
        // back to 1; otherwise the server's offset scale is passed on.
        if (centralCInfoBean != null && centralCInfoBean.getCenterCSwitch() == 1) {
            layoutCenterC.setVisibility(VISIBLE);
            SpecXRecordManager.getInstance(activity).setPitchScale2(centralCInfoBean.getFreqOffsetScale());
        } else {
            layoutCenterC.setVisibility(View.GONE);
            SpecXRecordManager.getInstance(activity).setPitchScale2(1);
        }
    }

    @Override
    public void reloadData() {
    }

    @Override
    public void showError(String msg) {
        // The remaining view callbacks hand the fragment and the text to CentralCViewActions.
        CentralCViewActions.showMessage(this, msg);
    }

    @Override
    public void showWarning(String msg) {
        CentralCViewActions.showWarning(this, msg);
    }

    @Override
    public void onSaveSucceed(String result) {
        CentralCViewActions.showNotice(this, result);
    }

    @Override
    public void onSaveFailed(String reason) {
        // A failed save uses the same warning display as showWarning.
        CentralCViewActions.showWarning(this, reason);
    }

    @Override
    public void showTaskInfo(TaskInfoBean taskInfo) {
        // Task info is passed through unchanged to CentralCViewActions.
        CentralCViewActions.showTaskInfo(this, taskInfo);
    }

    /**
     * Listener of the redeem code dialog; ExchangeObserver refreshes this fragment through it.
     */
    public static class ExchangeListener implements ExchangeCodeDialog.ExchangeCallback {
        /**
         * The listener keeps a strong reference to the fragment for as long as the dialog holds
         * it.
         */
        public final MineFragment fragment;

        public ExchangeListener(MineFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The base implementation does nothing; the dialog opened in onViewClicked passes an
         * anonymous subclass that overrides it.
         */
        public void onSuccessExchange() {
        }
    }

}
