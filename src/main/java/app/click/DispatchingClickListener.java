/*
 * Routes many unrelated click actions through one View.OnClickListener class. Each constructor
 * stores a receiver object in target, an argument in payload and a fixed integer in kind. onClick
 * switches on kind, casts both fields back to the types that constructor took, and runs that
 * action. The three video cases share one flow: the clicked view's Integer tag becomes the data
 * source's URL index, the current position is carried over as the seek point, the player
 * re-prepares, and the option row is recoloured before its popup closes. Other cases show or
 * dismiss dialogs, record analytics, set first-click preference flags, open pages or URLs, or
 * start network requests observed on the main thread.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.normerex.cat_practice.bean.BannerBean;
import com.normerex.cat_practice.bean.ClassAlertBean;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.PianistBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.bean.WechatInfo;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.book.BookAdapter;
import com.normerex.cat_practice.module.home.HomeAdapter;
import com.normerex.cat_practice.module.home.ServiceActivity;
import com.normerex.cat_practice.module.home.adapter.LittlePianistAdapter;
import com.normerex.cat_practice.module.user.InternetCheckActivity;
import com.normerex.cat_practice.module.user.SettingActivity;
import com.normerex.cat_practice.module.video.ClassroomVideoPlayer;
import com.normerex.cat_practice.module.video.VideoPlayer;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.report.AccountPresenter;
import app.report.UserInfoObserver;

import app.home.HomeHeaderHolder;

import app.util2.AnalyticsUtils;
import app.util2.AppUtils;
import app.util2.MiscUtils;
import app.util2.SpManager;
import app.util2.UrlRouter;

import app.presenter.ViewClickListener;

import app.pianist.PianistDetailObserver;

import app.dialog.ActionDialog2;
import app.dialog.ChoiceDialog;
import app.dialog.ClassAlertDialog;
import app.dialog.ConfirmCallbackDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.MessageDialog;
import app.dialog.TimerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import toast.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import cn.jzvd.JZDataSource;

/**
 * All three fields are final and set only by a constructor, so a listener's action is fixed at
 * creation. One instance can be attached to many views; the video cases tell the views apart by
 * their tags.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Receiver of the action: a player, adapter, header holder, activity or dialog. onClick casts
     * it back according to kind, so it must come from the same constructor call as kind.
     */
    public final Object target;
    /**
     * Argument to the action, such as a bean, a dialog, a Context or the LinearLayout of clarity
     * options. Its runtime type must match what the case for kind casts it to, or onClick throws
     * ClassCastException.
     */
    public final Object payload;
    // Selects which captured click handler runs in onClick
    public final int kind;

    /**
     * Pairs a player with its row of option views. Kind 0 later reads the clicked child's tag as
     * the URL index and recolours every child of this row.
     */
    public DispatchingClickListener(JzvdStd video, LinearLayout speedContainer) {
        this.target = video;
        this.payload = speedContainer;
        this.kind = 0;
    }

    public DispatchingClickListener(BookAdapter adapter, MaterialBean item) {
        this.target = adapter;
        this.payload = item;
        this.kind = 1;
    }

    public DispatchingClickListener(HomeAdapter adapter, BannerBean item) {
        this.target = adapter;
        this.payload = item;
        this.kind = 2;
    }

    public DispatchingClickListener(HomeHeaderHolder holderHeader, Activity context) {
        this.target = holderHeader;
        this.payload = context;
        this.kind = 3;
    }

    public DispatchingClickListener(LittlePianistAdapter adapter, PianistBean item) {
        this.target = adapter;
        this.payload = item;
        this.kind = 4;
    }

    /**
     * This constructor and the next take the same SettingActivity and are told apart only by the
     * payload type. The payload type decides whether kind 5 or kind 6 runs.
     */
    public DispatchingClickListener(SettingActivity setting, ConfirmDialog dialog) {
        this.target = setting;
        this.payload = dialog;
        this.kind = 5;
    }

    public DispatchingClickListener(SettingActivity setting, UserBean user) {
        this.target = setting;
        this.payload = user;
        this.kind = 6;
    }

    public DispatchingClickListener(ClassroomVideoPlayer classroomVideo, LinearLayout speedContainer) {
        this.target = classroomVideo;
        this.payload = speedContainer;
        this.kind = 7;
    }

    public DispatchingClickListener(VideoPlayer videoPlayer, LinearLayout speedContainer) {
        this.target = videoPlayer;
        this.payload = speedContainer;
        this.kind = 8;
    }

    public DispatchingClickListener(PictureSelectorActivity activity, PictureCustomDialog dialog) {
        this.target = activity;
        this.payload = dialog;
        this.kind = 17;
    }

    public DispatchingClickListener(PictureBaseActivity activity, PictureCustomDialog dialog) {
        this.target = activity;
        this.payload = dialog;
        this.kind = 16;
    }

    public DispatchingClickListener(ClassAlertDialog dialog, WechatInfo item) {
        this.target = dialog;
        this.payload = item;
        this.kind = 9;
    }

    public DispatchingClickListener(ClassAlertDialog dialog, ClassAlertBean item) {
        this.target = dialog;
        this.payload = item;
        this.kind = 10;
    }

    public DispatchingClickListener(ConfirmDialog2 dialog, Context context) {
        this.target = dialog;
        this.payload = context;
        this.kind = 11;
    }

    public DispatchingClickListener(ConfirmCallbackDialog dialog, ConfirmCallbackDialog.ConfirmCallback item) {
        this.target = dialog;
        this.payload = item;
        this.kind = 12;
    }

    public DispatchingClickListener(TimerDialog dialog, Context context) {
        this.target = dialog;
        this.payload = context;
        this.kind = 13;
    }

    public DispatchingClickListener(ChoiceDialog dialog, Context context) {
        this.target = dialog;
        this.payload = context;
        this.kind = 14;
    }

    public DispatchingClickListener(ActionDialog2 dialog, Context context) {
        this.target = dialog;
        this.payload = context;
        this.kind = 15;
    }

    @Override
    public final void onClick(View view){
        switch (kind) {
            case 0: {
                JzvdStd video = (JzvdStd) target;
                LinearLayout speedContainer = (LinearLayout) payload;
                // The clicked view must carry an Integer tag; a null or non-Integer tag makes this
                // cast or unboxing throw. For example, with three options and a tag of 1, index 1
                // becomes the active URL.
                int index = (Integer) view.getTag();
                JZDataSource source = video.jzDataSource;
                source.currentUrlIndex = index;
                // The position is read before re-preparing and stored in seekToInAdvance ahead of
                // onStatePreparingChangeUrl. This lets the player resume the newly chosen URL near
                // the old position instead of from the start.
                long position = video.getCurrentPositionWhenPlaying();
                video.jzDataSource = source;
                video.seekToInAdvance = position;
                video.onStatePreparingChangeUrl();
                video.titleTextView.setText(source.title);
                // The label is read after the index change, so getCurrentKey returns the key for
                // the newly selected entry.
                video.clarity.setText(video.jzDataSource.getCurrentKey().toString());
                // Only the child whose position equals currentUrlIndex gets the opaque highlight
                // colour; every other child is reset to white. With a tag of 1, child 1 is
                // highlighted and children 0 and 2 turn white. This relies on the row's children
                // being TextViews ordered like the data source's URLs.
                for (int i = 0; i < speedContainer.getChildCount(); i++) {
                    if (i == video.jzDataSource.currentUrlIndex) {
                        ((TextView) speedContainer.getChildAt(i)).setTextColor(Color.parseColor("#fff85959"));
                    } else {
                        ((TextView) speedContainer.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
                    }
                }
                PopupWindow popup = video.clarityPopWindow;
                // The popup field can be null, for example if it was never created, so it is
                // dismissed only when present.
                if (popup != null) {
                    popup.dismiss();
                }
                break;
            }
            case 1: {
                BookAdapter adapter = (BookAdapter) target;
                MaterialBean item = (MaterialBean) payload;
                // The dialog is shown first and its buttons are wired afterwards. The left button
                // gets a ViewClickListener holding the dialog. The right button gets a listener
                // built from the adapter, the dialog and the clicked item.
                MessageDialog dialog = new MessageDialog(adapter.context);
                dialog.show();
                dialog.leftButton.setOnClickListener(new ViewClickListener(dialog));
                dialog.rightButton.setOnClickListener(new com.luck.picture.lib.d_2(adapter, dialog, item));
                break;
            }
            case 2: {
                HomeAdapter adapter = (HomeAdapter) target;
                BannerBean item = (BannerBean) payload;
                // Sends three property pairs: the banner name, a banner_index fixed at 1 whatever
                // the item's position, and the banner URL. Routing then uses the adapter's context
                // and the whole bean.
                AnalyticsUtils.trackAppClick("\u7ad6\u7248\u9996\u9875", "\u5f02\u5f62Banner",
                        new Object[]{"banner_name", item.getName()},
                        new Object[]{"banner_index", 1}, new Object[]{"$url", item.getBannerUrl()});
                UrlRouter.openBanner(adapter.context, item);
                break;
            }
            case 3: {
                HomeHeaderHolder holderHeader = (HomeHeaderHolder) target;
                Activity context = (Activity) payload;
                // The click is tracked before the login check, so it is recorded even when
                // checkLoginWithPage returns false.
                AnalyticsUtils.trackAppClick("\u7ad6\u7248\u9996\u9875", holderHeader.memberTitle,
                        new Object[][]{new String[]{"element_type", "\u6807\u9898\u680f\u70b9\u51fb"}});
                if (AppUtils.checkLoginWithPage(context, "\u8eab\u4efd\u6807\u7b7e")) {
                    // With a comboId of 42, the URL opened is detailUrl followed by
                    // "?productId=42".
                    UrlRouter.openUrl(context, UrlRouter.detailUrl + "?productId=" + holderHeader.comboId);
                }
                break;
            }
            case 4: {
                LittlePianistAdapter adapter = (LittlePianistAdapter) target;
                PianistBean item = (PianistBean) payload;
                HashMap<String, Object> map = new HashMap<>();
                // The request body holds only the pianist id.
                map.put("id", item.getId());
                // The request runs on the io scheduler and its result is delivered on the Android
                // main thread. That way PianistDetailObserver, which holds the adapter, can update
                // UI.
                RetrofitClient.getApiService().getPianistDetail(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PianistDetailObserver(adapter));
                break;
            }
            case 5: {
                SettingActivity setting = (SettingActivity) target;
                ConfirmDialog dialog = (ConfirmDialog) payload;
                dialog.dismiss();
                setting.startActivity(new Intent(setting, ServiceActivity.class));
                break;
            }
            case 6: {
                SettingActivity setting = (SettingActivity) target;
                UserBean user = (UserBean) payload;
                String cellphone = user.getCellphone();
                // TextUtils.isEmpty treats both null and "" as empty. In either case no request is
                // made and a toast is shown instead.
                if (!TextUtils.isEmpty(cellphone)) {
                    // isNotFastClick gates repeated taps, so a quick second click sends no second
                    // request.
                    if (MiscUtils.isNotFastClick()) {
                        AccountPresenter presenter = setting.logoutPresenter;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("cellphone", cellphone);
                        // The country code is always "+86", whatever number the user has.
                        map.put("countryCode", "+86");
                        // Requests an SMS code for the stored cellphone. The result goes, on the
                        // main thread, to a UserInfoObserver wrapping the activity's
                        // logoutPresenter.
                        RetrofitClient.getApiService().getSmsCode(map).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new UserInfoObserver(presenter));
                    }
                } else {
                    ToastUtils.show("\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e", 0);
                }
                break;
            }
            case 7: {
                ClassroomVideoPlayer classroomVideo = (ClassroomVideoPlayer) target;
                LinearLayout speedContainer = (LinearLayout) payload;
                // Same URL-switch flow as kind 0, with the same Integer-tag precondition, but for
                // the classroom player's own label and popup fields.
                int index = (Integer) view.getTag();
                JZDataSource source = classroomVideo.jzDataSource;
                source.currentUrlIndex = index;
                long position = classroomVideo.getCurrentPositionWhenPlaying();
                classroomVideo.jzDataSource = source;
                classroomVideo.seekToInAdvance = position;
                classroomVideo.onStatePreparingChangeUrl();
                // A fresh default array is created only when objects is null. Any existing objects
                // array is left untouched.
                if (source.objects == null) {
                    source.objects = new Object[]{1};
                }
                // The speed label is reset to a fixed text after the URL switch.
                classroomVideo.speedText.setText("\u500d\u6570");
                classroomVideo.clarityText.setText(classroomVideo.jzDataSource.getCurrentKey().toString());
                for (int i = 0; i < speedContainer.getChildCount(); i++) {
                    if (i == classroomVideo.jzDataSource.currentUrlIndex) {
                        ((TextView) speedContainer.getChildAt(i)).setTextColor(Color.parseColor("#fff85959"));
                    } else {
                        ((TextView) speedContainer.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
                    }
                }
                PopupWindow popup = classroomVideo.clarityPopup;
                if (popup != null) {
                    popup.dismiss();
                }
                break;
            }
            case 8: {
                VideoPlayer videoPlayer = (VideoPlayer) target;
                LinearLayout speedContainer = (LinearLayout) payload;
                int index = (Integer) view.getTag();
                JZDataSource source = videoPlayer.jzDataSource;
                source.currentUrlIndex = index;
                long position = videoPlayer.getCurrentPositionWhenPlaying();
                videoPlayer.jzDataSource = source;
                videoPlayer.seekToInAdvance = position;
                videoPlayer.onStatePreparingChangeUrl();
                // Unlike the classroom case, the title is refreshed from the data source.
                videoPlayer.titleTextView.setText(source.title);
                if (source.objects == null) {
                    source.objects = new Object[]{1};
                }
                // Playback speed is reset to 1.0 after each URL switch. The option row is then
                // recoloured by the same index-matching rule as kind 0.
                videoPlayer.setSpeed(1.0F);
                videoPlayer.clarity.setText(videoPlayer.jzDataSource.getCurrentKey().toString());
                for (int i = 0; i < speedContainer.getChildCount(); i++) {
                    if (i == videoPlayer.jzDataSource.currentUrlIndex) {
                        ((TextView) speedContainer.getChildAt(i)).setTextColor(Color.parseColor("#fff85959"));
                    } else {
                        ((TextView) speedContainer.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
                    }
                }
                PopupWindow popup = videoPlayer.clarityPopup;
                if (popup != null) {
                    popup.dismiss();
                }
                break;
            }
            case 9: {
                ClassAlertDialog dialog = (ClassAlertDialog) target;
                WechatInfo item = (WechatInfo) payload;
                // The dialog is dismissed before the analytics property is set and the text is
                // copied.
                dialog.dismiss();
                JSONObject properties = dialog.extra;
                if (properties != null) {
                    try {
                        // Adding the property can throw JSONException, which is only printed. The
                        // clipboard copy below still runs either way.
                        properties.put("$element_content", "\u590d\u5236\u8001\u5e08\u5fae\u4fe1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MiscUtils.copyToClipboard(item.getWechat());
                break;
            }
            case 10: {
                ClassAlertDialog dialog = (ClassAlertDialog) target;
                ClassAlertBean item = (ClassAlertBean) payload;
                // The mini-program path is taken only when no count remains and the dialog is
                // flagged as a mini program. For example, with remainingCount 0 and isMiniProgram
                // true it opens the mini program; with remainingCount 3 it goes to the purchase
                // page instead.
                if (dialog.remainingCount <= 0 && dialog.isMiniProgram) {
                    if (!TextUtils.isEmpty(dialog.miniProgramUrl)) {
                        // A new IWXAPI is created on every click from the dialog's context and the
                        // fixed app id string.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(dialog.context, "YOUR_WECHAT_APP_ID");
                        if (iwxapi.isWXAppInstalled()) {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID";
                            // With a miniProgramUrl of "abc", the path becomes
                            // "pages/index/index?url=abc"; the URL is appended without encoding.
                            // Setting miniprogramType to 0 selects the release build of the mini
                            // program.
                            req.path = "pages/index/index?url=" + dialog.miniProgramUrl;
                            req.miniprogramType = 0;
                            iwxapi.sendReq(req);
                        } else {
                            ToastUtils.show("\u68c0\u67e5\u5230\u60a8\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u540e\u4f7f\u7528\u518d\u8054\u7cfb",
                                    0);
                        }
                        // The dialog closes whether or not the app was installed. When
                        // miniProgramUrl is empty, only a toast is shown and the dialog stays
                        // open.
                        dialog.dismiss();
                    } else {
                        ToastUtils.show("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", 0);
                    }
                } else {
                    JSONObject properties = dialog.extra;
                    if (properties != null) {
                        try {
                            properties.put("$element_content", "\u7acb\u5373\u8d2d\u4e70");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Opens the product page in the in-app WebViewActivity and then dismisses the
                    // dialog.
                    WebViewActivity.openUrl(dialog.context, item.getProductUrl());
                    dialog.dismiss();
                }
                break;
            }
            case 11: {
                ConfirmDialog2 dialog = (ConfirmDialog2) target;
                Context context = (Context) payload;
                // The first-click flag is stored before the event is tracked and the check page
                // opens, so it is saved even if starting the activity fails.
                SpManager.getInstance().putBoolean("key_is_first_click_network", Boolean.TRUE);
                AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "\u8bbe\u7f6e"},
                        new String[]{"$element_content", "\u7f51\u7edc\u68c0\u6d4b"});
                context.startActivity(new Intent(context, InternetCheckActivity.class));
                dialog.dismiss();
                break;
            }
            case 12: {
                ConfirmCallbackDialog dialog = (ConfirmCallbackDialog) target;
                ConfirmCallbackDialog.ConfirmCallback item = (ConfirmCallbackDialog.ConfirmCallback) payload;
                // The dialog type is mapped to an index that selects which single first-click
                // preference key to set to true. Results outside 0 to 7 set no key, but the
                // callback and dismissal below still run.
                switch (com.bumptech.glide.a_2.b(dialog.type)) {
                    case 0:
                        SpManager.getInstance().putBoolean("key_is_first_click_permission_mic_detect", Boolean.TRUE);
                        break;
                    case 1:
                        SpManager.getInstance().putBoolean("key_is_first_click_permission_mic_calibration", Boolean.TRUE);
                        break;
                    case 2:
                        SpManager.getInstance().putBoolean("key_is_first_click_permission_mic_recognize", Boolean.TRUE);
                        break;
                    case 3:
                        SpManager.getInstance().putBoolean("key_is_first_click_permission_camera_head", Boolean.TRUE);
                        break;
                    case 4:
                        SpManager.getInstance().putBoolean("key_is_first_click_permission_camera_feedback", Boolean.TRUE);
                        break;
                    case 5:
                        SpManager.getInstance().putBoolean("key_is_first_click_permission_camera_select", Boolean.TRUE);
                        break;
                    case 6:
                        SpManager.getInstance().putBoolean("key_is_first_click_permission_album", Boolean.TRUE);
                        break;
                    case 7:
                        SpManager.getInstance().putBoolean("key_is_first_click_permission_msg", Boolean.TRUE);
                        break;
                    default:
                        break;
                }
                // The callback is optional; a null item skips onConfirm but the dialog is still
                // dismissed.
                if (item != null) {
                    item.onConfirm();
                }
                dialog.dismiss();
                break;
            }
            case 13: {
                TimerDialog dialog = (TimerDialog) target;
                Context context = (Context) payload;
                // The product page opens only when jumpToPurchase is set. The URL is built like
                // the header case, with the dialog's productId. The dialog is dismissed either
                // way.
                if (dialog.jumpToPurchase) {
                    UrlRouter.openUrl(context, UrlRouter.detailUrl + "?productId=" + dialog.productId);
                }
                dialog.dismiss();
                break;
            }
            case 14: {
                ChoiceDialog dialog = (ChoiceDialog) target;
                Context context = (Context) payload;
                // The dialog is dismissed before the user-auth page opens.
                dialog.dismiss();
                WebViewActivity.openUrl(context, WebViewRoute.USER_AUTH.url);
                break;
            }
            case 15: {
                ActionDialog2 dialog = (ActionDialog2) target;
                Context context = (Context) payload;
                dialog.dismiss();
                // Opens the fixed tasks URL through UrlRouter with the Context given to the
                // constructor.
                UrlRouter.openUrl(context, UrlRouter.tasksUrl);
                break;
            }
        }
    }
}
