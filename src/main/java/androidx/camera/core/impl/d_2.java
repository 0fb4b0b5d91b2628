package androidx.camera.core.impl;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrirel.tfrecognize.BaseWebViewActivity;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.BannerBean;
import com.normerex.cat_practice.bean.ClassAlertBean;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.PianoConfig;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.module.home.HomeAdapter;
import com.normerex.cat_practice.module.home.HomeFragment;
import com.normerex.cat_practice.module.home.LittlePianistActivity;
import com.normerex.cat_practice.module.mine.MineFragment;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.utils.ImageFileUtils;
import com.normerex.cat_practice.widget.popup.SharePopup;
import com.renratra.midi_support.fluidsynth.FluidSynth;
import com.tbruyelle.rxpermissions2.Permission;
import com.youth.banner.listener.OnBannerListener;

import androidx.camera.core.n_2;
import app.classroom.selector.MusicSongsPanel;
import app.dialog.ClassAlertDialog;
import app.home.HomeDataLoader;
import app.piano.FileLoadCallback;
import app.recognize.MidiAuditionPlayer;
import app.startup.RequestExecutor;
import app.ui.callback.ViewHolderUpdater;
import app.util2.UrlRouter;
import audio.RecordCallbacks;
import io.reactivex.functions.Consumer;
import toast.ToastUtils;

import org.json.JSONObject;

/**
 * Compiler-made callbacks that capture one value; the constructor picks the kind, and each
 * interface method casts target back to the type that constructor took.
 */
public final class d_2 implements Consumer<Object>, ClassAlertLoader.ClassAlertListener, ViewHolderUpdater<Object>,
        RecordCallbacks.StatusCallback, SwipeRefreshLayout.OnRefreshListener, OnBannerListener<Object> {
    public final int kind;
    public final Object target;

    /**
     * A failed request reaches the error callback with its message.
     */
    public d_2(RequestExecutor.ErrorCallback errorCallback) {
        this.kind = 0;
        this.target = errorCallback;
    }

    public d_2(MineFragment.ExchangeListener exchangeListener) {
        this.kind = 1;
        this.target = exchangeListener;
    }

    public d_2(FileLoadCallback fileLoadCallback) {
        this.kind = 2;
        this.target = fileLoadCallback;
    }

    public d_2(MusicSongsPanel musicSongsPanel) {
        this.kind = 3;
        this.target = musicSongsPanel;
    }

    public d_2(MidiAuditionPlayer midiAuditionPlayer) {
        this.kind = 4;
        this.target = midiAuditionPlayer;
    }

    public d_2(n_2 detectionCallback) {
        this.kind = 5;
        this.target = detectionCallback;
    }

    public d_2(BaseWebViewActivity baseWebViewActivity) {
        this.kind = 6;
        this.target = baseWebViewActivity;
    }

    public d_2(HomeFragment homeFragment) {
        this.kind = 7;
        this.target = homeFragment;
    }

    public d_2(HomeAdapter homeAdapter) {
        this.kind = 8;
        this.target = homeAdapter;
    }

    public d_2(LittlePianistActivity littlePianistActivity) {
        this.kind = 9;
        this.target = littlePianistActivity;
    }

    public d_2(SharePopup sharePopup) {
        this.kind = 10;
        this.target = sharePopup;
    }

    /**
     * Kind 0 gets a Throwable, 2 the piano config read from the download, 4 the loaded synth, 6 and
     * 9 a bus event, 10 the storage permission result.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((RequestExecutor.ErrorCallback) this.target).onError(((Throwable) obj).getMessage());
                break;
            case 2:
                ((FileLoadCallback) this.target).presenter.view.onConfigLoaded((PianoConfig) obj);
                break;
            case 4:
                ((MidiAuditionPlayer) this.target).synth = (FluidSynth) obj;
                break;
            case 6: {
                BaseWebViewActivity activity = (BaseWebViewActivity) this.target;
                // A login made from inside the page loads the page again, now with the user.
                if (((EventBean) obj).getEventId() == EventBean.EVENT_LOGIN && activity.webView != null) {
                    activity.webView.loadUrl(activity.url);
                }
                break;
            }
            case 9: {
                int eventId = ((EventBean) obj).getEventId();
                if (eventId == EventBean.EVENT_LOGIN || eventId == EventBean.EVENT_LOGOUT) {
                    ((LittlePianistActivity) this.target).refreshLoginLayout();
                }
                break;
            }
            default: {
                SharePopup popup = (SharePopup) this.target;
                Permission result = (Permission) obj;
                // Same rules as saving from the web page: the URL first, then the base64 data.
                if (result.granted) {
                    if (!TextUtils.isEmpty(popup.shareBean.getImageUrl())) {
                        ImageFileUtils.saveImageFromUrl(popup.context, popup.shareBean.getImageUrl());
                    } else if (!TextUtils.isEmpty(popup.shareBean.getImageBase64())) {
                        ImageFileUtils.saveImageFromBase64(popup.context, popup.shareBean.getImageBase64());
                    }
                } else if (result.shouldShowRequestPermissionRationale) {
                    ToastUtils.show("请同意打开存储权限", 0);
                } else {
                    ToastUtils.show("去设置中打开存储权限", 0);
                }
                break;
            }
        }
    }

    /**
     * Kind 1: a redeemed order of type 2 shows the class offer over the Mine tab.
     */
    @Override
    public final void onClassAlert(ClassAlertBean bean) {
        MineFragment fragment = ((MineFragment.ExchangeListener) this.target).fragment;
        UserBean user = AppUtils.getUser();
        if (bean == null || user == null || !AppUtils.isContextValid(fragment.getActivity())) {
            return;
        }
        ClassAlertDialog dialog = new ClassAlertDialog(fragment.getActivity(), user.getMemberLevel(),
                user.getWaitExperience() == 1, new JSONObject());
        dialog.bindAlert(bean);
        dialog.show();
    }

    /**
     * Kind 3: a piece picked from the book's list closes the popup and opens it, unless it is the
     * one already open.
     */
    @Override
    public final void bind(ViewHolder viewHolder, Object obj, int position) {
        MusicSongsPanel panel = (MusicSongsPanel) this.target;
        MusicBean bean = (MusicBean) obj;
        if (panel.popupWindow != null) {
            panel.popupWindow.dismiss();
        }
        if (panel.currentMusic == null || panel.currentMusic.getId() != bean.getId()) {
            bean.setTrackFrom("练琴教室首页");
            ClassRoomActivity.openMusic(panel.activity, bean);
        }
    }

    /**
     * Kind 5: status 1 (recording) is reported to the detection callback as started.
     */
    @Override
    public final void onStatus(int code, String msg) {
        ((n_2) this.target).c(code == 1);
    }

    /**
     * Kind 7: pull to refresh loads the home data again and restarts the 5 second window.
     */
    @Override
    public final void onRefresh() {
        HomeFragment fragment = (HomeFragment) this.target;
        fragment.lastResumeTime = System.currentTimeMillis();
        ((HomeDataLoader) fragment.presenter).loadHome(false, fragment);
    }

    /**
     * Kind 8: a banner opens its target, behind the login check when it needs one.
     */
    @Override
    public final void OnBannerClick(Object data, int position) {
        HomeAdapter adapter = (HomeAdapter) this.target;
        BannerBean bannerBean = (BannerBean) data;
        if (!bannerBean.isNeedLogin() || app.util2.AppUtils.checkLoginWithPage(adapter.context, "轮播图")) {
            UrlRouter.openBanner(adapter.context, bannerBean);
        }
    }
}
