/*
 * Runs the settings screen: it shows the app version and cache size, drives the ranking and
 * local-model switches, and routes each tap through onViewClicked to its action, such as cache
 * clearing, version check, logout, account cancellation, piano detection, network check or
 * pitch-hint choice. initViews builds the presenters, dialogs and a UserStatusHelper, then fires
 * the rank-status and piano-detect queries. Their replies come back through UserStatusHelper and
 * SettingDetectObserver, which write straight into switchRank, rankEnabled, btDetection and
 * pianoAlgJson. onResume rereads the user status so tvHint follows the server, and the countdown
 * on cooldownDialog is restarted by reloadData and stopped in onDestroy.
 */
package com.normerex.cat_practice.module.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.LogoutBean;
import com.normerex.cat_practice.bean.MyComboInfo;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.piano.PianoDetectionActivity;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.widget.dialog.VersionUpdateDialog;

import app.click.DispatchingClickListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.InfoDialog;
import app.dialog.PitchSelectDialog;
import app.dialog.TimerDialog;
import app.dialog.VerifyCodeDialog;
import app.home.CallbackHolder;
import app.home.SettingVersionCallback;
import app.home.VersionCheckObserver;
import app.presenter.ViewClickListener;
import app.rank.RankPresenter;
import app.report.AccountPresenter;
import app.report.AccountView;
import app.report.CheckedChangeListener;
import app.report.ComboInfoUtils;
import app.report.LocalModelSwitchListener;
import app.report.SettingClickListener;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;
import app.util2.AnalyticsUtils;
import app.util2.SpManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.AppManager;

@SuppressLint("NonConstantResourceId")
public class SettingActivity extends BaseVActivity implements AccountView, UserStatusHelper.DetectionCallback, PitchSelectDialog.PitchStatusListener {
    /**
     * Default for the product_id extra when the intent carries none.
     */
    public static final int ZERO = 0;
    @BindView(2131297050)
    public SwitchCompat switchRank;
    @BindView(2131296387)
    public RelativeLayout btDetection;
    @BindView(2131297234)
    public TextView tvVersion;
    @BindView(2131297139)
    public TextView tvCache;
    @BindView(2131297165)
    public TextView tvHint;
    @BindView(2131296943)
    public RelativeLayout rlHint;
    @BindView(2131296947)
    public RelativeLayout rlModel;
    @BindView(2131297049)
    public SwitchCompat switchModel;
    /**
     * Rank state last read from the server by UserStatusHelper.refreshRankStatus; setRankSwitch
     * uses it to skip the enable toast when ranking was already on.
     */
    public boolean rankEnabled;
    public long productId;
    /**
     * Set by SettingDetectObserver only when the piano status is 1, and sent as the piano_config
     * extra; it stays null until then.
     */
    public String pianoAlgJson;
    public UserStatusHelper userStatusHelper;
    public RankPresenter dataPresenter;
    public AccountPresenter logoutPresenter;
    public InfoDialog clearCacheDialog;
    public CallbackHolder appVersionPresenter;
    public VersionUpdateDialog versionUpdateDialog;
    /**
     * Created only when a stored user whose memberStatus is not 1 taps account cancellation, so it
     * is null until then and reloadData and onDestroy check for that.
     */
    public VerifyCodeDialog cooldownDialog;

    @Override
    public void onUnregisterSuccess(LogoutBean bean) {
        ToastUtils.show("账号注销成功!", 0);
        if (logoutPresenter != null) {
            logoutPresenter.handleLogout(bean, true);
        }
    }

    @Override
    public void reloadData() {
        if (cooldownDialog != null && cooldownDialog.countDown != null) {
            cooldownDialog.countDown.start();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492911;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // The label is the letter V followed by the version name from AppUtils; for example a name
        // of 2.1.0 gives V2.1.0.
        String versionName = "V" + app.util2.AppUtils.getVersionName(this);
        if (!TextUtils.isEmpty("")) {
            versionName = versionName + "-";
        }
        tvVersion.setText(versionName);
        // Reading the cache size can throw; on failure the stack trace is printed and tvCache
        // keeps its layout text.
        try {
            tvCache.setText(AppUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The local-model row is hidden, though its switch is still loaded below.
        rlModel.setVisibility(View.GONE);
        productId = getIntent().getLongExtra("product_id", ZERO);
        dataPresenter = new RankPresenter(this);
        logoutPresenter = new AccountPresenter(this);
        userStatusHelper = new UserStatusHelper(this);
        // The rank query is asynchronous; switchRank and rankEnabled are set when the reply
        // arrives on the main thread.
        userStatusHelper.refreshRankStatus();
        versionUpdateDialog = new VersionUpdateDialog(this);
        // An empty anonymous subclass of VersionCheckCallback that only carries this activity into
        // the CallbackHolder used by the version-check tap.
        appVersionPresenter = new CallbackHolder(new VersionCheckCallback(this) {
        });
        clearCacheDialog = new InfoDialog(this);
        clearCacheDialog.titleView.setText("清除缓存");
        clearCacheDialog.contentView.setText("确认要清除缓存吗？");
        // Both buttons share SettingClickListener, and the integer tells it which one fired: 0 for
        // left, 1 for right.
        clearCacheDialog.leftButton.setOnClickListener(new SettingClickListener(this, 0));
        clearCacheDialog.rightButton.setOnClickListener(new SettingClickListener(this, 1));
        switchRank.setOnCheckedChangeListener(new CheckedChangeListener(this));
        // The stored choice is applied before the listener is attached, so this setChecked does
        // not reach LocalModelSwitchListener.
        boolean useLocalModel = SpManager.getInstance().getBoolean("is_use_local_model", false);
        switchModel.setChecked(useLocalModel);
        switchModel.setOnCheckedChangeListener(LocalModelSwitchListener.instance);
        // The reply shows or hides btDetection and fills pianoAlgJson, and both are read later by
        // the piano-detection tap.
        RetrofitClient.getApiService().pianoDetectStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingDetectObserver(userStatusHelper, this));
    }

    /**
     * Toasts on enabling only when rankEnabled says ranking was off, and always toasts on
     * disabling; for example, with rankEnabled true a call with true shows nothing. The field
     * itself is not changed here.
     */
    public void setRankSwitch(boolean rankEnabled) {
        if (rankEnabled) {
            if (!this.rankEnabled) {
                ToastUtils.show("已开启排行榜，其他用户可查看你的成绩", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.show("已关闭排行榜，其他用户不会查看到你的成绩", Toast.LENGTH_SHORT);
        }
        switchRank.setChecked(rankEnabled);
        // Leaves the switch tappable once the new state is shown.
        switchRank.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and runs its finish step when the screen is torn down.
        if (cooldownDialog != null && cooldownDialog.countDown != null) {
            cooldownDialog.countDown.cancel();
            cooldownDialog.countDown.onFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the pitch setting every time the screen returns to the front, so tvHint shows
        // the server's current value.
        userStatusHelper.checkUserStatus();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case 2131296405:
                finish();
                break;
            //清除缓存
            case 2131296378:
                clearCacheDialog.show();
                break;
            //版本更新
            case 2131296382:
                RetrofitClient.getApiService().getAppVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new VersionCheckObserver(appVersionPresenter));
                break;
            //关于我们
            case 2131296375:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            //退出登录
            case 2131296413:
                // The two flags are reset as soon as the logout dialog opens, whether or not the
                // user confirms it.
                SpManager.getInstance().putBoolean("novice_guide", false);
                SpManager.getInstance().putBoolean("has_pop_medal_tip", false);
                logoutPresenter.logoutDialog.show();
                break;
            //注销账号
            case 2131296380:
                // No stored user means nothing happens; memberStatus 1 gets a ConfirmDialog, and
                // any other value gets the verify-code dialog.
                UserBean user = AppUtils.getUser();
                if (user != null) {
                    if (user.getMemberStatus() != 1) {
                        // A fresh dialog replaces the field on each tap, so reloadData and
                        // onDestroy act on the newest one.
                        cooldownDialog = new VerifyCodeDialog(this);
                        DispatchingClickListener dispatching = new DispatchingClickListener(this, user);
                        cooldownDialog.sendButton.setOnClickListener(dispatching);
                        cooldownDialog.titleView.setOnClickListener(new SettingClickListener(this, 2));
                        cooldownDialog.phoneView.setOnClickListener(new SettingClickListener(this, 3));
                        cooldownDialog.show();
                    } else {
                        ConfirmDialog dialog = new ConfirmDialog(this);
                        dialog.titleView.setOnClickListener(new ViewClickListener(dialog));
                        dialog.contentView.setOnClickListener(new DispatchingClickListener(this, dialog));
                        dialog.show();
                    }
                }
                break;
            // 前往钢琴检测
            case 2131296387:
                // With classStatus 1 the detection screen opens with pianoAlgJson, which is still
                // null if the detect query has not answered with status 1; otherwise a TimerDialog
                // opens on the top activity.
                UserBean userInfo = AppUtils.getUser();
                if (userInfo == null) {
                    return;
                }
                if (userInfo.getClassStatus() == 1) {
                    Intent intent = new Intent(this, PianoDetectionActivity.class);
                    intent.putExtra("piano_config", pianoAlgJson);
                    startActivity(intent);
                } else {
                    TimerDialog dialog = new TimerDialog(AppManager.getInstance().getTopActivity());
                    dialog.productId = productId;
                    dialog.messageView.setText(TextUtils.isEmpty(userInfo.getMemberMsg()) ? "" : userInfo.getMemberMsg());
                    // memberLevel 0 offers to open a membership and 3 offers to renew an expired
                    // one, both jumping to purchase; 4 shows a notice that does not jump. Other
                    // levels keep the dialog's own texts and jump flag.
                    switch (userInfo.getMemberLevel()) {
                        case 0:
                            dialog.titleView.setText("开通会员");
                            dialog.confirmButton.setText("前往开通");
                            dialog.jumpToPurchase = true;
                            break;
                        case 3:
                            dialog.titleView.setText("会员过期");
                            dialog.confirmButton.setText("前往续费");
                            dialog.jumpToPurchase = true;
                            break;
                        case 4:
                            dialog.titleView.setText("温馨提示");
                            dialog.confirmButton.setText("我知道了");
                            dialog.jumpToPurchase = false;
                    }
                    dialog.show();
                }
                break;
            case 2131296945:
                // Once the stored flag is true, the tap is logged and the network check opens
                // directly; until then ConfirmDialog2 is shown instead.
                if (SpManager.getInstance().getBoolean("key_is_first_click_network", false)) {
                    AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "设置"}, new String[]{"$element_content", "网络检测"});
                    startActivity(new Intent(this, InternetCheckActivity.class));
                } else {
                    new ConfirmDialog2(this).show();
                }
                break;
            case 2131296943:
                // This activity is set as the dialog's PitchStatusListener.
                PitchSelectDialog pianoName = new PitchSelectDialog(this);
                pianoName.listener = this;
                pianoName.show();
                break;
            default:
        }

    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }

    @Override
    public void showComboInfo(MyComboInfo info) {
        // Binding the combo info is left to ComboInfoUtils, with this activity as host.
        ComboInfoUtils.bindComboInfo(this, info);
    }

    /**
     * Lets VersionCheckObserver reach this screen's update dialog.
     */
    public static class VersionCheckCallback implements SettingVersionCallback {
        public final SettingActivity activity;

        public VersionCheckCallback(SettingActivity activity) {
            this.activity = activity;
        }
    }
}
