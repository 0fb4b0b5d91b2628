/*
 * Receives JSON messages from page scripts through postMessage, parses each into a ClassRoomBean
 * and dispatches on its key in doAction, mostly by acting on the hosting WebViewActivity, which it
 * reaches by casting the stored target. quickCallJs sends data the other way by evaluating a
 * javascript: call in the WebView. The constructor that was used decides which keys are handled,
 * because jsCall is set only when the target is typed as JsCallTarget. Navigation state is shared
 * with WebViewActivity through its static nextUrl and the stored open_next_webview_param
 * preference: pushWebControllerWithBody writes them and closeWebView reads nextUrl and clears the
 * preference.
 */
package com.normerex.cat_practice.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dorrirel.bean.CallJsResultArgs;
import com.dorrirel.bean.ClassRoomBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.OpenNextWebViewParamBean;
import com.normerex.cat_practice.bean.OpenVCBean;
import com.normerex.cat_practice.bean.ShareBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.bean.VipAlertBean;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.utils.AppUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import app.dialog.ConfirmCallbackDialog;

import logging.Logger;

import bus.RxBus;

import io.reactivex.subjects.Subject;

import app.util2.MiscUtils;
import app.util2.MiscUtils;
import app.util2.SpManager;
import app.webview.ShareDisplayTask;
import app.util2.UrlRouter;

import vip.VipAlertCallback;

import app.webview.WebViewEventHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridge {

    private static final String TAG = "a";

    /**
     * The WebView in which quickCallJs evaluates its scripts.
     */
    private WebView mWebView;

    /**
     * Set by both constructors; guards the keys that any host may answer, such as
     * getNativeInitialData and getAspectRatio.
     */
    private BaseJsCall baseJsCall;

    /**
     * Stays null for a host passed only as BaseJsCall, so every key guarded by it is then ignored;
     * handlers cast it to WebViewActivity, so the target must be one.
     */
    private JsCallTarget jsCall;

    /**
     * Parses incoming messages and reshapes loosely typed args: they are turned back into JSON
     * text and read again as a typed bean.
     */
    private final Gson gson;

    /**
     * Empty marker interface; a target of this type enables the jsCall-guarded keys as well as the
     * base ones.
     */
    public interface JsCallTarget extends BaseJsCall {

    }

    /**
     * Empty base marker; a target known only by this type gets just the keys guarded by
     * baseJsCall.
     */
    public interface BaseJsCall {

    }

    /**
     * Both fields point at the same object, so keys guarded by either field reach this target.
     */
    public WebJsBridge(WebView webView, JsCallTarget target) {
        mWebView = webView;
        jsCall = target;
        baseJsCall = target;
        gson = new Gson();
    }


    /**
     * Java picks the overload by static type, so this constructor runs only for an argument typed
     * as BaseJsCall, even if the object also implements JsCallTarget.
     */
    public WebJsBridge(WebView webView, BaseJsCall target) {
        mWebView = webView;
        baseJsCall = target;
        gson = new Gson();
    }

    /**
     * Reads one value by turning args into JSON text and then a JSONObject. Null args give an
     * empty string. A missing key, or args that are not an object, throws inside the try and also
     * leaves the empty string. For args {copyMsg: "abc"} and key copyMsg the result is "abc".
     */
    private String getArg(ClassRoomBean bean, String key) {
        String ret = "";
        if (bean.getArgs() == null) {
            return "";
        }
        try {
            ret = String.valueOf(new JSONObject(gson.toJson(bean.getArgs())).get(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * One if-else chain on the key, so each message runs at most one handler and an unknown key
     * does nothing. A message that is the literal null parses to a null bean and is ignored.
     * JavascriptInterface calls arrive off the UI thread, which is why handlers post view work
     * with runOnUiThread.
     */
    private void doAction(ClassRoomBean bean) {
        if (bean == null) {
            return;
        }
        // nextUrl is static and shared, so the page being closed later can tell whether it pushed
        // the course-purchase page.
        if (TextUtils.equals(bean.getKey(), "pushWebControllerWithBody")) {
            if (jsCall != null) {
                // 打开下一页
                OpenNextWebViewParamBean openNextWebViewParamBean =
                        gson.fromJson(gson.toJson(bean.getArgs()), OpenNextWebViewParamBean.class);
                if (openNextWebViewParamBean != null) {
                    WebViewActivity activity = (WebViewActivity) jsCall;
                    WebViewActivity.nextUrl = openNextWebViewParamBean.url;
                    SpManager.getInstance().putObject("open_next_webview_param", openNextWebViewParamBean);
                    // An empty url still overwrites nextUrl and the stored param, but no page is
                    // opened.
                    if (!TextUtils.isEmpty(WebViewActivity.nextUrl)) {
                        WebViewActivity.openUrl(activity, WebViewActivity.nextUrl);
                    }
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "toLogin")) {
            // 去登录
            if (jsCall != null) {
                // String.valueOf turns null args into the text "null", which is not empty, so
                // parsing still runs and simply finds no pair.
                String loginArgs = String.valueOf(bean.getArgs());
                WebViewActivity activity = (WebViewActivity) jsCall;
                activity.loginArgs = loginArgs;
                String entrance = null;
                if (!TextUtils.isEmpty(loginArgs)) {
                    // Args are read as a query string. For "a=1&xiaoma_entrence=home" the second
                    // pair splits into two parts and entrance becomes "home". A pair like "k=" or
                    // "a=b=c" does not split into exactly two parts and is skipped. contains means
                    // a prefixed key also matches.
                    String[] pairs = loginArgs.split("&");
                    for (String pair : pairs) {
                        String[] keyValue = pair.split("=");
                        if (keyValue.length == 2 && keyValue[0].contains("xiaoma_entrence")) {
                            entrance = keyValue[1];
                            break;
                        }
                    }
                }
                // entrance stays null when no pair matches.
                app.util2.AppUtils.checkLoginWithPage(activity, entrance);
            }
        } else if (TextUtils.equals(bean.getKey(), "getNativeInitialData")) {
            // 获取H5回传的信息
            if (baseJsCall != null) {
                // Both constructors set baseJsCall, so this branch serves every host, and the
                // jsCall branch below runs only if a null target was passed.
                CallJsResultArgs arg = gson.fromJson(gson.toJson(bean.getArgs()), CallJsResultArgs.class);
                if (arg != null) {
                    WebViewActivity activity = (WebViewActivity) baseJsCall;
                    activity.runOnUiThread(() -> activity.receiveH52NativeMsg(arg));
                }
            } else if (jsCall != null) {
                CallJsResultArgs arg = gson.fromJson(gson.toJson(bean.getArgs()), CallJsResultArgs.class);
                if (arg != null) {
                    WebViewActivity activity = (WebViewActivity) jsCall;
                    activity.runOnUiThread(() -> activity.receiveH52NativeMsg(arg));
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "trackWithProperties")) {
            if (jsCall != null) {
                LinkedTreeMap<String, Object> args = (LinkedTreeMap<String, Object>) bean.getArgs();
                JSONObject value = new JSONObject(args);
                if (value.has("eventName") && value.has("properties")) {
                    try {
                        value.getString("eventName");
                        value.getJSONObject("properties");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "closeWebView") || TextUtils.equals(bean.getKey(), "postBack")) {
            // Any close clears the stored next-page param, even if the activity is already
            // finishing.
            if (jsCall != null) {
                Activity activity = (WebViewActivity) jsCall;
                SpManager.getInstance().putObject("open_next_webview_param", null);
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    // The match uses contains, so a BUY_COURSE URL with added query text still
                    // matches. The pay-finish event is pushed on the RxBus subject before finish,
                    // so subscribers receive it while the page is still open.
                    if (!TextUtils.isEmpty(WebViewActivity.nextUrl)
                            && WebViewActivity.nextUrl.contains(WebViewRoute.BUY_COURSE.url)) {
                        RxBus rxBus = RxBus.getInstance();
                        EventBean event = new EventBean(EventBean.EVENT_PAY_FINISH, "pay_finish");
                        ((Subject) rxBus.subject).onNext(event);
                        activity.finish();
                    } else {
                        activity.finish();
                    }
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "backClick")) {
            // goBack touches the view, so it is posted to the UI thread.
            if (jsCall != null) {
                ((WebViewActivity) jsCall).runOnUiThread(() -> ((WebViewActivity) jsCall).webView.goBack());
            }
        } else if (TextUtils.equals(bean.getKey(), "updatePageTitle")) {
            // 不处理
        } else if (TextUtils.equals(bean.getKey(), "selectImage")) {
            if (jsCall != null) {
                WebViewActivity activity = (WebViewActivity) jsCall;
                // The preference flag defaults to false, so a first-time user sees a confirm
                // dialog, kept in activity.mediaHelper, whose choices go to WebViewEventHandler.
                // Once the flag is set, camera permission is requested directly.
                if (!SpManager.getInstance().getBoolean("key_is_first_click_permission_camera_select", Boolean.FALSE)) {
                    activity.runOnUiThread(() -> {
                        ConfirmCallbackDialog dialog = activity.mediaHelper =
                                new ConfirmCallbackDialog(activity, 6, new WebViewEventHandler(activity, 1));
                        String tip = activity.getString(2131820581);
                        dialog.messageView.setText(tip);
                        activity.mediaHelper.show();
                    });
                } else {
                    activity.runOnUiThread(() -> WebViewActivity.requestCameraPermission(activity));
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "postSkipToClassroomWithParams")) {
            if (jsCall != null) {
                LinkedTreeMap<String, Object> params = (LinkedTreeMap<String, Object>) bean.getArgs();
                WebViewActivity activity = (WebViewActivity) jsCall;
                // Null or empty params are ignored. The params are saved in pendingParams before
                // branching, so the classroom can still be opened with them after calibration
                // returns.
                if (params != null && params.size() > 0) {
                    activity.pendingParams = params;
                    // 需要时先进入钢琴校准
                    if (activity.hasQualify && App.needCalibration) {
                        App.needCalibration = false;
                        activity.startActivityForResult(new Intent(activity, PianoCalibrationActivity.class)
                                .putExtra("classroom", "classroom"), 1);
                    } else {
                        activity.openRecognizePage(params);
                    }
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "telPhone")) {
            if (jsCall != null) {
                // The raw args value is dialled; null args become the text "null".
                String ret = String.valueOf(bean.getArgs());
                MiscUtils.dial((WebViewActivity) jsCall, ret);
            }
        } else if (TextUtils.equals(bean.getKey(), "copyWechatId")) {
            if (jsCall != null) {
                String ret = String.valueOf(bean.getArgs());
                ((WebViewActivity) jsCall).runOnUiThread(() -> MiscUtils.copyToClipboard(ret));
            }
        } else if (TextUtils.equals(bean.getKey(), "newCopyWechatId")) {
            if (jsCall != null) {
                // A missing copyMsg gives an empty string, and that empty string is what gets
                // copied.
                String copyMsg = getArg(bean, "copyMsg");
                getArg(bean, "wechatType");
                ((WebViewActivity) jsCall).runOnUiThread(() -> MiscUtils.copyToClipboard(copyMsg));
            }
        } else if (TextUtils.equals(bean.getKey(), "toPracticeThePiano")) {
            if (jsCall != null) {
                WebViewActivity activity = (WebViewActivity) jsCall;
                // The music to open comes from the intent that launched this page, not from the
                // message args; nothing happens if the intent has no MusicBean.
                MusicBean musicBean = (MusicBean) activity.getIntent().getSerializableExtra("MusicBean");
                if (musicBean != null) {
                    activity.runOnUiThread(() -> ClassRoomActivity.openMusic(activity, musicBean));
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "needCloseWeb")) {
            if (jsCall != null) {
                boolean ret = (Boolean) bean.getArgs();
            }
        }  else if (TextUtils.equals(bean.getKey(), "postOpenAppVC")) {
            // Converts the args to OpenVCBean and routes its openUrl through UrlRouter.
            OpenVCBean openVcBean = gson.fromJson(gson.toJson(bean.getArgs()), OpenVCBean.class);
            WebViewActivity activity = (WebViewActivity) jsCall;
            UrlRouter.openUrl(activity, openVcBean.getOpenUrl());
        } else if (TextUtils.equals(bean.getKey(), "getAspectRatio")) {
            if (baseJsCall != null) {
                try {
                   LinkedTreeMap<String, Object> args = (LinkedTreeMap<String, Object>) bean.getArgs();
                   JSONObject value = new JSONObject(args);
                   value.getDouble("ratio");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "postShowVipAlert")) {
            // H5请求弹出会员提示
            VipAlertBean alertBean = gson.fromJson(gson.toJson(bean.getArgs()), VipAlertBean.class);
            WebViewActivity activity = (WebViewActivity) jsCall;
            // The alert is loaded only when a user is logged in; VipAlertCallback receives the
            // activity, the parsed alert and that user.
            UserBean user = AppUtils.getUser();
            if (user != null) {
                new ClassAlertLoader().loadClassAlert(new VipAlertCallback(activity, alertBean, user));
            }
        } else if (TextUtils.equals(bean.getKey(), "shareDialogCard")) {
            if (jsCall != null) {
                // The last ShareDisplayTask argument selects the mode: 0 here for shareDialogCard,
                // 1 for saveImage, 2 for shareDialogImage.
                ShareBean shareBean = gson.fromJson(gson.toJson(bean.getArgs()), ShareBean.class);
                if (shareBean != null) {
                    WebViewActivity activity = (WebViewActivity) jsCall;
                    activity.runOnUiThread(new ShareDisplayTask(activity, shareBean, 0));
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "saveImage")) {
            if (jsCall != null) {
                ShareBean shareBean = gson.fromJson(gson.toJson(bean.getArgs()), ShareBean.class);
                if (shareBean != null) {
                    WebViewActivity activity = (WebViewActivity) jsCall;
                    activity.runOnUiThread(new ShareDisplayTask(activity, shareBean, 1));
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "shareDialogImage")) {
            if (jsCall != null) {
                ShareBean shareBean = gson.fromJson(gson.toJson(bean.getArgs()), ShareBean.class);
                if (shareBean != null) {
                    WebViewActivity activity = (WebViewActivity) jsCall;
                    activity.runOnUiThread(new ShareDisplayTask(activity, shareBean, 2));
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "shareDirectCard")) {
            if (jsCall != null) {
                ShareBean shareBean = gson.fromJson(gson.toJson(bean.getArgs()), ShareBean.class);
                // The direct shares call shareWithImage without a task: ShareBean.CARD here, and
                // ShareBean.IMAGE for shareDirectImage below.
                if (shareBean != null) {
                    ((WebViewActivity) jsCall).shareWithImage(ShareBean.CARD, shareBean);
                }
            }
        } else if (TextUtils.equals(bean.getKey(), "shareDirectImage")) {
            if (jsCall != null) {
                ShareBean shareBean = gson.fromJson(gson.toJson(bean.getArgs()), ShareBean.class);
                if (shareBean != null) {
                    ((WebViewActivity) jsCall).shareWithImage(ShareBean.IMAGE, shareBean);
                }
            }
        }
    }

    /**
     * Text that starts with '[' must parse as an array, and any other text as an object. So "123"
     * and " [1]" both give false, since neither parses as an object. Empty or null text is false.
     */
    public boolean isJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        boolean isJsonObject = true;
        boolean isJsonArray = true;
        try {
            if (content.startsWith("[")) {
                new JSONArray(content);
            } else {
                new JSONObject(content);
            }
        } catch (JSONException e) {
            isJsonObject = false;
            isJsonArray = false;
        }
        return isJsonObject || isJsonArray;
    }
    /**
     * 调用js方法
     * @param method js里注册的方法名
     * @param value 参数，是JSON时原样传入，否则作为字符串传入
     */
    public void quickCallJs(String method, final String value) {
        // Non-JSON values are quoted and escaped, so hello becomes fn("hello"). JSON is spliced in
        // as is, so {"a":1} becomes fn({"a":1}).
        String call;
        if (!isJson(value)) {
            call = "javascript:" + method + "(" + JSONObject.quote(value) + ")";
        } else {
            call = "javascript:" + method + "(" + value + ")";
        }
        // The callback logs the value that was sent, not the result the script returns.
        mWebView.evaluateJavascript(call, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                Logger.log(TAG, "onReceiveValue: " + value, "D");
            }
        });
    }

    /**
     * Entry point exposed to page scripts. Empty text is dropped and malformed JSON is caught
     * here, so a bad message does not throw back into the WebView.
     */
    @JavascriptInterface
    public void postMessage(String method) {
        Logger.log(TAG, "method  " + method, "I");
        if (TextUtils.isEmpty(method)){
            return;
        }
        try {
            ClassRoomBean bean = gson.fromJson(method, ClassRoomBean.class);
            doAction(bean);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
