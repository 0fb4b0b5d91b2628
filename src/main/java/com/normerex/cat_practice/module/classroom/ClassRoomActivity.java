/*
 * Runs the practice screen for one piece of sheet music. The piece arrives as a MusicBean extra.
 * The screen shows its title, book and favorite state, loads its score resources and falls back to
 * a web preview page when no download task is returned. initViews creates the presenters, bus
 * subscriptions and dialogs, then calls refreshMusicInfo. onResume pulls user info, central C
 * calibration data, reward popups and favorite state, but only while a stored token exists. Each
 * practice button sets the static practiceType and calls startPractice. That either opens
 * PianoCalibrationActivity, whose result comes back through onActivityResult with request code 0,
 * or calls enterPractice. enterPractice checks canPractice before launching
 * RecognizeWebViewActivity.
 */
package com.normerex.cat_practice.module.classroom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrirel.tfrecognize.RecognizeWebViewActivity;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.base.BaseHActivity;
import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.LogoutBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.MusicResp;
import com.normerex.cat_practice.bean.MyComboInfo;
import com.normerex.cat_practice.bean.TaskInfoBean;
import com.normerex.cat_practice.bean.TaskReward;
import com.normerex.cat_practice.bean.TraceIdBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.centralc.CentralCContract;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.normerex.cat_practice.module.music.MusicSvgAdapter;
import com.normerex.cat_practice.module.rank.RankingActivity;
import com.normerex.cat_practice.module.webview.ProxyProcessProvider;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;
import com.normerex.cat_practice.widget.dialog.ClassLoadingDialog2;
import com.normerex.cat_practice.widget.popup.MusicListPopup;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.report.AccountPresenter;
import app.report.AccountView;
import app.report.ComboInfoUtils;

import app.dialog.ActionDialog2;
import app.dialog.PointsRewardDialog;
import app.dialog.TimerDialog;

import app.home.GuideFlagsObserver;
import home.GuideSaveCallback;

import app.music.detail.MusicView;
import app.music.detail.MusicViewUpdater;
import app.music.detail.MusicPresenter;

import app.recognize.BannerCallback;
import app.recognize.ModelLoader;

import app.startup.EnvConfig;

import app.classroom.selector.SelectorPanel;

import app.util2.AnalyticsUtils;
import app.util2.AudioPlayer;
import app.util2.FeatureFlags;
import app.util2.ImageLoader;
import app.util2.MiscUtils;
import util.MusicResourceLoader;
import util.RestartProcessTask;
import app.util2.SpManager;
import app.util2.TbsInitCallback;
import app.util2.WebInitState;
import app.util2.AppUtils;
import util.WebViewSetup;

import calibration.CentralCPresenter;
import calibration.CentralCViewActions;

import classroom.callbacks.ClassRoomCallback;
import classroom.callbacks.GuideHolder;
import classroom.callbacks.GuideHolderCallback;
import classroom.callbacks.GuideIdleHandler;
import classroom.callbacks.IgnoreResultObserver;
import classroom.callbacks.MusicDetailObserver;
import classroom.callbacks.NoviceGuide;

import bus.RxBus;
import bus.RxSubscriptions;

import web.ClassRoomWebClient;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.Subject;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.uber.autodispose.AutoDispose;

/**
 * Implements three view contracts so the music, account and central C presenters can all report
 * back to this one screen.
 */
@SuppressLint("NonConstantResourceId")
public class ClassRoomActivity extends BaseHActivity implements MusicView, AccountView, CentralCContract.View {


    @BindView(R.id.tv_sub_title)
    public TextView tvSubTitle;
    @BindView(R.id.ll_music_content)
    public RecyclerView llMusicContent;
    /**
     * Set from the "MusicBean" extra in initViews and onNewIntent. Most handlers dereference it
     * without a null check, because refreshMusicInfo finishes the screen when it is null.
     */
    public MusicBean currentMusic;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.iv_favorites)
    public ImageView ivFavorites;
    @BindView(R.id.mTvFavorite)
    public TextView mTvFavorite;
    @BindView(R.id.mWebViewLoadingFail)
    public ConstraintLayout mWebViewLoadingFail;

    public MusicPresenter favoritePresenter;
    public AccountPresenter practiceStatePresenter;
    public boolean isFavorite;
    public MusicSvgAdapter svgAdapter;
    /**
     * Starts true and is lowered by showCentralCInfo or by startPractice. It only matters together
     * with App.enabled when a practice button is pressed.
     */
    public boolean calibrationNeeded = true;
    /**
     * Written by refreshMusicInfo (free piece or class status 1), raised by showUserInfo and
     * cleared in onResume when there is no token. enterPractice reads it to choose between
     * launching practice and showing the member dialog.
     */
    public boolean canPractice;
    /**
     * Shared with the network observers created in enterPractice, onResume and refreshMusicInfo.
     */
    public ClassAlertLoader practiceApi;
    public CentralCInfoBean centerCInfo;
    public CentralCPresenter guidePresenter;
    public Disposable subscription;

    public Disposable traceIdSubscription;
    /**
     * Holds the resource download task started by refreshMusicInfo, so a later refresh or
     * onDestroy can cancel it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public TimerDialog memberDialog;
    public ClassLoadingDialog2 loadingDialog;

    /**
     * Static, so the value survives across instances and calibration round trips. openMusic resets
     * it to -1 and the practice buttons set 1 to 4. Type 4 maps to enterPractice(6) everywhere it
     * is dispatched.
     */
    public static int practiceType = -1;
    public UserBean userBean;
    /**
     * Stays null until loadMelodyPreview inflates it from the ViewStub. Every lifecycle call on it
     * is guarded by a null check.
     */
    public WebView webView;
    public ClassRoomWebClient webClient;
    /**
     * Reset to false before each preview load. While it is true, a load that reaches 100 percent
     * leaves the failure layout visible.
     */
    public boolean webLoadFailed;
    public ClassAlertLoader.ClassRoomHost rewardListener;
    /**
     * Filled by pickPopupReward according to each reward's popup type; popup type 1 goes to
     * popupReward and any other value goes to normalReward.
     */
    public TaskReward popupReward;
    public TaskReward normalReward;
    public MusicListPopup musicListPopup;
    public GuideHolder viewHolder;
    public PointsRewardDialog tipDialog;
    public ActionDialog2 popupDialog;

    /**
     * Special pieces (isSpecial 1) skip this screen and go straight to RecognizeWebViewActivity in
     * mode 3, with the central config cached by showCentralCInfo. Other pieces start this activity
     * with the "MusicBean" and "FROM_ENTER" extras.
     */
    public static void startClassRoom(Activity activity, MusicBean musicBean, String entrance) {
        if (musicBean.getIsSpecial() == 1) {
            RecognizeWebViewActivity.launchWithMusic(activity, 3, musicBean, ModelLoader.centralConfig);
        }else {
            Intent intent = new Intent(activity, ClassRoomActivity.class).putExtra("MusicBean", musicBean).putExtra("FROM_ENTER", entrance);
            activity.startActivity(intent);
        }
    }

    /**
     * Decides whether a piece may be opened. Free pieces open at once. Otherwise a stored user is
     * required, and class status 1 opens the piece. Any other status loads the class alert,
     * throttled by isNotFastClick so rapid taps fire it once. With no stored user it returns
     * without feedback.
     */
    public static void openMusic(Activity activity, MusicBean music) {
        practiceType = -1;
        if (music.getIsFree() == 1) {
            startClassRoom(activity, music, "");
            return;
        }
        UserBean user = com.normerex.cat_practice.utils.AppUtils.getUser();
        if (user == null) {
            return;
        }
        if (user.getClassStatus() == 1) {
            startClassRoom(activity, music, "");
        } else if (MiscUtils.isNotFastClick()) {
            new ClassAlertLoader().loadClassAlert(new BannerCallback(user, music, "点击付费曲谱"));
        }
    }



    @Override
    public void showCentralCInfo(CentralCInfoBean centralCInfoBean) {
        // Also cached statically so startClassRoom can pass it to special pieces. Calibration is
        // required only when the info exists, its switch is 1 and its check status is 0. For
        // example, switch 1 with status 0 gives true, switch 1 with status 2 gives false, and
        // switch 0 gives false.
        this.centerCInfo = centralCInfoBean;
        ModelLoader.centralConfig = centralCInfoBean;
        if (centralCInfoBean != null) {
            if (centralCInfoBean.getCenterCSwitch()==1){
                calibrationNeeded = centralCInfoBean.getCheckStatus() == 0;
            }else {
                calibrationNeeded = false;
            }
        }else {
            calibrationNeeded = false;
        }
    }

    @Override
    public void onFavoriteResult(boolean useSuccess, String message, int code) {
        MusicViewUpdater.notifyFavoriteResult(this, useSuccess, message, code);
    }

    @Override
    public void onMusicListLoaded(MusicResp resp) {
        MusicViewUpdater.notifyMusicList(this, resp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 如果弹窗在显示，吞掉事件
        if (musicListPopup != null && musicListPopup.isShowing()) return false;
        // 否则正常分发
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showWarning(String message) {
        CentralCViewActions.showStatus(this, message);
    }

    @Override
    public void onSaveSucceed(String message) {
        CentralCViewActions.showNotice(this, message);
    }

    @Override
    public void onSaveFailed(String message) {
        CentralCViewActions.showWarning(this, message);
    }

    @Override
    public void onUnregisterSuccess(LogoutBean logoutBean) {
    }

    @Override
    public void showTaskInfo(TaskInfoBean infoBean) {
        CentralCViewActions.showTaskInfo(this,infoBean);
    }

    @Override
    public void reloadData() {
    }

    @Override
    public void showComboInfo(MyComboInfo data) {
        ComboInfoUtils.bindComboInfo(this, data);
    }

    /**
     * Mirrors the rendering in refreshMusicInfo so the icon, label and currentMusic flag stay in
     * step after a server toggle. It expects currentMusic to be set.
     */
    @Override
    public void setMusicFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        ImageLoader.Holder.INSTANCE.load(this, isFavorite ? 2131623971 : 2131623970, ivFavorites);
        currentMusic.setIsFavorite(isFavorite?1:0);
        mTvFavorite.setText(isFavorite?"曲目已收藏":"收藏曲目");
    }

    @Override
    public void showError(String error) {
        CentralCViewActions.showMessage(this, error);
    }

    @Override
    public void setBookFavorite(boolean isFavorite) {
        MusicViewUpdater.notifyFavoriteState(this, isFavorite);
    }

    @Override
    public int getLayoutId() {
        return R.layout.music_class;
    }

    @Override
    public void initViews() {
        // 阻止本页面息屏语句
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 初始化操作
        favoritePresenter = new MusicPresenter(this);
        // Every presenter takes this activity as its view, so their results come back through the
        // interface methods above.
        practiceStatePresenter = new AccountPresenter(this);
        practiceApi = new ClassAlertLoader();
        guidePresenter = new CentralCPresenter(this);
        memberDialog = new TimerDialog(this);
        viewHolder = new GuideHolder();
        ImageView enterClassButton = (ImageView) findViewById(R.id.enter_class_btn);
        ImageView classicMiddleButton = (ImageView) findViewById(R.id.iv_classic_middle);
        ImageView classicHighButton = (ImageView) findViewById(R.id.iv_classic_high);
        // Both layouts must be bound before refreshMusicInfo runs, because it builds the
        // NoviceGuide on rootLayout.
        viewHolder.rootLayout = (RelativeLayout) findViewById(2131296942);
        (viewHolder.contentLayout = (LinearLayout) findViewById(2131296941)).setVisibility(View.VISIBLE);
        // Receives every bus event on the main thread and hands it to ClassRoomCallback mode 4.
        // AutoDispose ends the stream at ON_DESTROY.
        subscription = ((ObservableSubscribeProxy) ((Subject) RxBus.getInstance().subject).ofType(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                .subscribe(new ClassRoomCallback(this,4));

        // Receives only TraceIdBean events, such as the ones the practice buttons post, and
        // handles them with ClassRoomCallback mode 5. Both subscriptions are also registered with
        // RxSubscriptions and removed from it in onDestroy.
        RxSubscriptions.add(traceIdSubscription = ((ObservableSubscribeProxy) ((Subject) RxBus.getInstance().subject).ofType(TraceIdBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                .subscribe(new ClassRoomCallback(this,5)));
        RxSubscriptions.add(subscription);
        currentMusic = (MusicBean) getIntent().getSerializableExtra("MusicBean");
        if (currentMusic != null){
            currentMusic.setMusicName(stripEmTags(currentMusic.getMusicName()));
            currentMusic.setBookName(stripEmTags(currentMusic.getBookName()));
        }
        // The adapter and loadingDialog must exist before refreshMusicInfo, which clears the
        // adapter and shows the dialog.
        llMusicContent.setLayoutManager(new LinearLayoutManager(this));
        svgAdapter = new MusicSvgAdapter();
        llMusicContent.setAdapter(svgAdapter);
        loadingDialog = new ClassLoadingDialog2(this);
        refreshMusicInfo();
        App app = App.getInstance();
        // A static flag limits the X5 web core setup to one attempt per process. It is set before
        // the call so re-entry skips setup, and it is reset if setup throws so a later screen can
        // try again.
        if (!WebInitState.initialized) {
            WebInitState.initialized = true;
            try {
                QbSdk.setDownloadWithoutWifi(true);
                QbSdk.initX5Environment(app, new TbsInitCallback());
            } catch (Throwable t) {
                WebInitState.initialized = false;
                t.printStackTrace();
            }
            Log.i("dqq", "X5内核预加载中");
        }
        // Starts the separate classroom process when it is not already running.
        if (!AppUtils.isClassroomProcessRunning(this)) {
            ProxyProcessProvider.triggerInit(this);
        }
        // The guide exists only if refreshMusicInfo built it. The idle handler defers guide work
        // until the main queue has nothing else to do.
        NoviceGuide noviceGuide = viewHolder.guide;
        if (noviceGuide != null) {
            Looper.myQueue().addIdleHandler(new GuideIdleHandler(noviceGuide, this));
        }
        // Mode 2 callback that TaskRewardObserver uses in onResume to deliver reward popups.
        rewardListener = new ClassRoomCallback(this,2);
    }

    /**
     * Any throwable from dismiss is caught, so a dismiss during teardown only prints a stack
     * trace.
     */
    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try { loadingDialog.dismiss(); } catch (Throwable t) { t.printStackTrace(); }
        }
    }

    /**
     * Requires login. It first saves guide type mode plus 6 (mode 1 sends "7", mode 6 sends "12")
     * and clears the per-mode first-visit flag. When practice is allowed and a token exists, it
     * logs the session with classType taken from the static practiceType, not from mode. Force
     * practice therefore logs 4 but launches mode 6. If practice is not allowed, the member dialog
     * shows the server's member message or a fixed default.
     */
    public final void enterPractice(int mode) {
       if (AppUtils.checkLogin(this)){
            String guideType = String.valueOf(mode + 6);
            GuideSaveCallback guideCallback = new GuideSaveCallback();
            HashMap<String, Object> guideParams = new HashMap<>();
            guideParams.put("guideTypes", new String[]{guideType});
            RetrofitClient.getApiService().guideSave(guideParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GuideFlagsObserver(guideCallback));
            SpManager.getInstance().putBoolean("classroom_" + mode + "_first", Boolean.FALSE);
            if (canPractice && currentMusic != null) {
                long musicId = currentMusic.getId();
                int classType = practiceType;
                if (!TextUtils.isEmpty(SpManager.getInstance().getString("token", ""))) {
                    HashMap<String, Object> logParams = new HashMap<>();
                    logParams.put("classType", classType);
                    logParams.put("musicId", musicId);
                    RetrofitClient.getApiService().savePracticingLog(logParams).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new IgnoreResultObserver(practiceApi));
                }
                RecognizeWebViewActivity.launchWithMusic(this, mode, currentMusic, centerCInfo);
            } else {
                if (userBean!=null && !TextUtils.isEmpty(userBean.getMemberMsg())){
                    memberDialog.messageView.setText(userBean.getMemberMsg());
                }else {
                    memberDialog.messageView.setText("该功能未付费暂时无法体验");
                }
                memberDialog.show();
            }
        }
    }

    /**
     * Only the first user info after userBean was null gives the user to the guide and schedules
     * its idle handler. Later calls just replace userBean. canPractice is only ever raised here; a
     * user without class status 1 keeps the value refreshMusicInfo set.
     */
    @Override
    public void showUserInfo(UserBean user) {
        if (userBean == null) {
            if (viewHolder != null) {
                NoviceGuide noviceGuide = viewHolder.guide;
                noviceGuide.user = user;
                Looper.myQueue().addIdleHandler(new GuideIdleHandler(noviceGuide, this));
            }
        }
        userBean = user;
        if (user != null && user.getClassStatus() == 1) {
            canPractice = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the calibration launch in startPractice. Practice resumes with
        // the same type-to-mode mapping whatever resultCode is returned.
        switch (requestCode) {
            case 0:
                if (practiceType == 1) {
                    enterPractice(1);
                } else if (practiceType == 2) {
                    enterPractice(2);
                } else if (practiceType == 3) {
                    enterPractice(3);
                } else if (practiceType == 4) {
                    enterPractice(6);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A visible guide consumes the back press, so the first press closes the guide and the
        // second leaves the screen.
        if (viewHolder != null && viewHolder.guide.view.getVisibility() == View.VISIBLE) {
            viewHolder.dismissGuide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Clearing disposables cancels any resource download still running for the current piece.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        RxSubscriptions.remove(subscription);
        RxSubscriptions.remove(traceIdSubscription);
        if (viewHolder != null) {
            viewHolder.dismissGuide();
        }
        if (memberDialog != null && memberDialog.isShowing()) {
            memberDialog.dismiss();
        }
        if (disposables != null) disposables.clear();
        dismissLoading();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the piece now being shown before the screen is
        // refreshed.
        setIntent(intent);
        currentMusic = (MusicBean) intent.getSerializableExtra("MusicBean");
        refreshMusicInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        // The audio player is a shared singleton, so pausing it here also stops playback the
        // screen started elsewhere.
        AudioPlayer player = AudioPlayer.SingletonHolder.instance;
        MediaPlayer mediaPlayer = player.player;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            player.player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // With no token, practice is blocked and every network refresh is skipped.
        if (TextUtils.isEmpty(SpManager.getInstance().getString("token", ""))) {
            canPractice = false;
        } else {
            // fetchUserInfo answers through showUserInfo and loadData through showCentralCInfo.
            // Both update state that startPractice reads.
            practiceStatePresenter.fetchUserInfo();
            guidePresenter.loadData();
            if (!TextUtils.isEmpty(SpManager.getInstance().getString("token", ""))) {
                RetrofitClient.getApiService().getTaskRewardPopup().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TaskRewardObserver(practiceApi, rewardListener));
            }
            if (currentMusic != null) {
                favoritePresenter.queryFavorite(currentMusic.getId());
            }
            // Runs once per process after the web core reports ready. When "restart_cr_pro" is
            // true or absent, a RestartProcessTask is posted on the main looper after 500 ms.
            if (WebInitState.coreReady && !WebInitState.sdkReady) {
                WebInitState.sdkReady = true;
                boolean crToPro = SpManager.getInstance().getBoolean("restart_cr_pro", Boolean.TRUE);
                if (crToPro){
                    Log.i("dqq","重启教室进程");
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.postDelayed(new RestartProcessTask(this,mHandler,0),500L);
                }
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.refresh_btn,
            R.id.enter_class_btn, R.id.iv_classic_middle,
            R.id.iv_classic_high, R.id.iv_force,  R.id.rl_ranking,
            R.id.tv_switch_music, R.id.searchMajor, R.id.llFavorites})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Resets AppUtils' cached process state before leaving the screen.
                AppUtils.processNameCache = "";
                AppUtils.initialized = false;
                int backFlag = SpManager.getInstance().getInt("classroom_back_first",0);
                // The persisted flag goes from 0 to 1, so the first-exit event is posted only once
                // per install's stored preferences.
                if  (backFlag == 0){
                    SpManager.getInstance().putInt("classroom_back_first",1);
                    //1.第一次退出练琴教室上报EVENT_BACK_FIRST_JOIN_CLASS一次
                    ((Subject) RxBus.getInstance().subject).onNext(new EventBean(EventBean.EVENT_BACK_FIRST_JOIN_CLASS,"backFromRoom"));
                }
                if (FeatureFlags.enabled){
                    //2.该标记为true时发送退出教室通知，否则直接关闭
                    ((Subject) RxBus.getInstance().subject).onNext(new EventBean(EventBean.EVENT_QUIT_ROOM,"backFromRoom"));
                } else {
                    finish();
                }
                // The flag is cleared after use, so the next close finishes directly unless
                // something sets it again.
                FeatureFlags.enabled = false;
                break;

            case R.id.llFavorites:
                if (AppUtils.checkLogin(this)) {
                    AnalyticsUtils.trackAppClick("练琴教室首页", isFavorite ? "曲目已收藏" : "收藏曲目",
                            new String[]{"music_score_id", String.valueOf(currentMusic.getId())},
                            new String[]{"music_score_name", AppUtils.fromHtml(currentMusic.getMusicName())},
                            new String[]{"teaching_book_id", String.valueOf(currentMusic.getBookId())},
                            new String[]{"teaching_book_name", AppUtils.fromHtml(currentMusic.getBookName())});
                    // Passes the current state so the presenter can send the opposite action. The
                    // result comes back through setMusicFavorite.
                    favoritePresenter.toggleFavorite(isFavorite, currentMusic.getId());
                }
                break;

            case R.id.tv_switch_music:
                if (AppUtils.checkLogin(this)) {
                    AnalyticsUtils.trackAppClick("练琴教室首页", "切换曲目",
                            new String[]{"music_score_id", String.valueOf(currentMusic.getId())},
                            new String[]{"music_score_name", AppUtils.fromHtml(currentMusic.getMusicName())},
                            new String[]{"teaching_book_id", String.valueOf(currentMusic.getBookId())},
                            new String[]{"teaching_book_name", AppUtils.fromHtml(currentMusic.getBookName())});
                    // Stops playback before the list opens. While the list is showing,
                    // dispatchTouchEvent blocks touches to this screen.
                    AudioPlayer.SingletonHolder.instance.stop();
                    musicListPopup.showAtLocation(getWindow().getDecorView(), Gravity.END, 0, 0);
                }
                break;

            case R.id.btn_retry:
                refreshMusicInfo();
                break;
            case R.id.searchMajor:
                if (currentMusic == null) return;
                // For musicId 42 already marked favorite, the URL is the H5 domain followed by
                // "?musicId=42&isFavorite=1".
                String postURL = EnvConfig.fetchH5Domain + "?musicId=" + currentMusic.getId() + "&isFavorite=" + currentMusic.getIsFavorite();
                WebViewActivity.openAiPlay(this, postURL);
                break;
            case R.id.enter_class_btn:
                // Each practice button sets practiceType before startPractice reads it, then posts
                // TraceIdBean(true) to the subscription made in initViews.
                practiceType = 1;
                startPractice();
                ((Subject) RxBus.getInstance().subject).onNext(new TraceIdBean(true));
                break;
            case R.id.iv_classic_middle:
                practiceType = 2;
                startPractice();
                ((Subject) RxBus.getInstance().subject).onNext(new TraceIdBean(true));
                break;
            case R.id.iv_classic_high:
                practiceType = 3;
                startPractice();
                ((Subject) RxBus.getInstance().subject).onNext(new TraceIdBean(true));
                break;
            case R.id.iv_force:
                practiceType = 4;
                startPractice();
                ((Subject) RxBus.getInstance().subject).onNext(new TraceIdBean(true));
                break;
            case R.id.rl_ranking:
                if (AppUtils.checkLogin(this)){
                    AnalyticsUtils.trackAppClick("练琴教室首页","排行榜",
                            new String[]{"music_score_id", String.valueOf(currentMusic.getId())},
                            new String[]{"music_score_name", AppUtils.fromHtml(currentMusic.getMusicName())},
                            new String[]{"teaching_book_id", String.valueOf(currentMusic.getBookId())},
                            new String[]{"teaching_book_name", AppUtils.fromHtml(currentMusic.getBookName())});
                    Intent intent = new Intent(this, RankingActivity.class);
                    // RankingActivity receives the piece id as a long under "musicId".
                    intent.putExtra("musicId",currentMusic.getId());
                    startActivity(intent);
                }
                break;
        }
    }

    public final void loadMelodyPreview(final long musicId) {
        // 使用 ViewStub，占位但不创建
        ViewStub stub = (ViewStub) findViewById(R.id.webview_stub);
        if (webView == null) {
            // 只有第一次需要真正 inflate 出来
            webView = (WebView) stub.inflate();
            if (webClient==null){
                // The client is created once and reports page events back through
                // ClassRoomCallback mode 6.
                webClient = new ClassRoomWebClient(new ClassRoomCallback(this,6));
            }
            WebViewSetup.setup(webView,webClient);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Only full progress hides the loading dialog. The failure layout is hidden
                    // unless a failure was flagged after this load started.
                    if (newProgress==100) {
                        if (!webLoadFailed && mWebViewLoadingFail.getVisibility() == View.VISIBLE) {
                            mWebViewLoadingFail.setVisibility(View.GONE);
                        }
                        dismissLoading();
                    }
                }
            });
        }
        // 显示 WebView，隐藏原 RecyclerView
        webLoadFailed = false;
        webView.setVisibility(View.VISIBLE);
        // The preview replaces the score list.
        llMusicContent.setVisibility(View.GONE);
        // 拼参数，加载预览页
        String url = WebViewRoute.MELODY_PREVIEW.url
                + "?musicId=" + musicId
                + "&timestamp=" + new Date().getTime();
        // The timestamp makes each request URL distinct even when the same piece is loaded again,
        // for example "?musicId=42&timestamp=" followed by the current milliseconds.
        webView.loadUrl(url);
    }

    /**
     * If the guide is visible, the click only closes it and nothing else runs, not even tracking.
     * Calibration is skipped for pieces whose music label is not 1. It also runs only while
     * App.enabled is true, which it clears, so it is offered once until something re-enables it.
     * For example, type 4 with label 1, calibration needed and App.enabled true opens
     * PianoCalibrationActivity, and on return onActivityResult calls enterPractice(6). Tracking
     * runs on both paths.
     */
    public final void startPractice() {
        String event = "";
        if (viewHolder != null&&viewHolder.guide.view.getVisibility() == View.VISIBLE) {
            viewHolder.dismissGuide();
            return;
        }
        if (practiceType == 1) {
            event = "识谱练习";
        }else if (practiceType == 2) {
            event = "分段练习";
        }else if (practiceType == 3) {
            event = "全曲评测";
        }else if (practiceType == 4) {
            event = "强化练习";
        }
        if (com.normerex.cat_practice.utils.AppUtils.getMusicLabel()!=1){
            calibrationNeeded = false;
        }
        if (calibrationNeeded&&App.enabled){
            App.enabled = false;
            Intent intent = new Intent(this, PianoCalibrationActivity.class).putExtra("classroom","classroom");
            startActivityForResult(intent,0);
        }else {
            if (practiceType == 1) {
                enterPractice(1);
            }else if (practiceType == 2) {
                enterPractice(2);
            }else if (practiceType == 3) {
                enterPractice(3);
            }else if (practiceType == 4) {
                enterPractice(6);
            }
        }
        AnalyticsUtils.trackAppClick("练琴教室首页", event,
                new String[]{"music_score_id", String.valueOf(currentMusic.getId())},
                new String[]{"music_score_name", currentMusic.getMusicName()},
                new String[]{"teaching_book_id", String.valueOf(currentMusic.getBookId())},
                new String[]{"teaching_book_name", currentMusic.getBookName()},
                new String[]{"trace_id", currentMusic.getTraceId()});
    }

    public final void refreshMusicInfo() {
        if (currentMusic != null){
            currentMusic.setMusicName(stripEmTags(currentMusic.getMusicName()));
            currentMusic.setBookName(stripEmTags(currentMusic.getBookName()));
            // Favorite state comes from the piece itself (1 means favorite) until the server query
            // in onResume calls setMusicFavorite.
            isFavorite = currentMusic.getIsFavorite()==1;
            ImageLoader.Holder.INSTANCE.load(this, isFavorite ? 2131623971 : 2131623970, ivFavorites);
            mTvFavorite.setText(isFavorite?"曲目已收藏":"收藏曲目");
            title.setText(currentMusic.getMusicName());
            tvSubTitle.setText(currentMusic.getBookName());
            // The user is reloaded from storage. Free pieces are always playable; paid ones need
            // class status 1.
            userBean = com.normerex.cat_practice.utils.AppUtils.getUser();
            if (currentMusic.getIsFree() == 1) {
                canPractice = true;
            }else {
                canPractice = userBean != null && userBean.getClassStatus() == 1;
            }
            // The guide is built once per screen and reused by later refreshes.
            if (viewHolder.guide == null) {
                (viewHolder.guide = new NoviceGuide(viewHolder.rootLayout, userBean)).guideListener =
                        new GuideHolderCallback(viewHolder);
            }
            if (musicListPopup == null) {
                musicListPopup = new MusicListPopup(this);
            }
            // The popup is created once. Every non-null tab is rebound to the new piece so the
            // list highlights it.
            MusicBean selectedMusic = musicListPopup.currentMusic = currentMusic;
            for (SelectorPanel page : musicListPopup.tabs) {
                if (page != null) {
                    page.bindMusic(selectedMusic);
                }
            }
            // The loading dialog stays up until the web preview reaches full progress or
            // dismissLoading is called elsewhere.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                try { loadingDialog.show(); } catch (Throwable t) { t.printStackTrace(); }
            }
            mWebViewLoadingFail.setVisibility(View.GONE);
            svgAdapter.clear();
            // Clearing cancels the previous piece's download. A disposed container cannot accept
            // new tasks, so it is replaced instead.
            if (disposables == null || disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            } else {
                disposables.clear();
            }
            // 资源加载任务为空时改为加载网页预览
            Disposable downloadTask = MusicResourceLoader.load(
                    this,
                    currentMusic,
                    new ClassRoomCallback(this, 0),
                    new ClassRoomCallback(this, 1)
            );
            // Keeping the task lets the next refresh or onDestroy cancel it. ClassRoomCallback
            // modes 0 and 1 receive its results.
            if (downloadTask != null) {
                disposables.add(downloadTask);
            } else {
                loadMelodyPreview(currentMusic.getId());
            }
            NoviceGuide noviceGuide = viewHolder.guide;
            boolean displayGuide;
            // The guide flag is read per user from a key built with the user's id and defaults to
            // true. With no user, or an id of 0, it is reported as not displayed.
            if (noviceGuide.user != null && noviceGuide.user.getId() != 0L) {
                String guideKey = android.support.v4.media.e_2.a("show_cls_novice_guide_")
                        .append(noviceGuide.user.getId()).toString();
                displayGuide = SpManager.getInstance().getBoolean(guideKey, Boolean.TRUE);
            } else {
                displayGuide = false;
            }
            // display_guide is sent as "1" or "0" with the page-view event.
            AnalyticsUtils.trackEvent("$AppViewScreen", new Object[][]{
                    new String[]{"$title", "练琴教室首页"},
                    new String[]{"entrance", currentMusic.getTrackFrom()},
                    new String[]{"music_score_id", String.valueOf(currentMusic.getId())},
                    new String[]{"music_score_name", AppUtils.fromHtml(currentMusic.getMusicName())},
                    new String[]{"teaching_book_id", String.valueOf(currentMusic.getBookId())},
                    new String[]{"teaching_book_name", AppUtils.fromHtml(currentMusic.getBookName())},
                    new String[]{"display_guide", (displayGuide ? "1" : "0")},
                    new String[]{"trace_id", currentMusic.getTraceId()}});
            long musicId = currentMusic.getId();
            // Music details are requested only with a stored token and are handled by
            // MusicDetailObserver.
            if (!TextUtils.isEmpty(SpManager.getInstance().getString("token", ""))) {
                HashMap<String, Object> detailParams = new HashMap<>();
                detailParams.put("musicId", musicId);
                RetrofitClient.getApiService().musicDetail(detailParams).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new MusicDetailObserver(practiceApi, musicId));
            }
        }else {
            // Without a piece there is nothing to show, so the screen closes.
            Log.e("dqq","not music data");
            finish();
        }
    }

    /**
     * Null or empty text is returned as is. Tags are removed only when both the opening and
     * closing tags appear. For example "<em>Moon</em> River" becomes "Moon River", while
     * "<em>Moon" stays unchanged.
     */
    public final String stripEmTags(String text) {
        if (TextUtils.isEmpty(text)) return text;
        text = text.contains("<em>")&&text.contains("</em>")?text.replace("<em>", "").replace("</em>", ""):text;
        return text;
    }

    /**
     * popupType is used as a list index, so a value outside the list makes get throw
     * IndexOutOfBoundsException. The chosen reward's own popup type decides which field it fills.
     */
    public final void pickPopupReward(List<TaskReward> response, int popupType) {
        TaskReward reward = response.get(popupType);
        if (reward.getPopupType() == 1) {
            popupReward = reward;
        } else {
            normalReward = reward;
        }
    }

    /**
     * The dialog is created on first use and shown only if it is not already showing, so repeated
     * calls never stack copies.
     */
    public final void showPopupDialog() {
        if (popupDialog == null) {
            popupDialog = new ActionDialog2(this);
        }
        if (!popupDialog.isShowing()){
            popupDialog.show();
        }
    }
}
