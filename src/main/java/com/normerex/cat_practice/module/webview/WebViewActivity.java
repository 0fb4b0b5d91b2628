/*
 * Hosts a web page in the com.tencent.smtt WebView and lets its scripts call native code. The
 * static openPage, openUrl and openAiPlay methods write the finished address into the static
 * pageUrl before starting the screen. onCreate copies that address into ownPageUrl, configures the
 * WebView and registers WebJsBridge under MKAPPWebViewJavascriptBridge. Replies and lifecycle
 * notices go back to the page through jsBridge.quickCallJs. Picked images, file-chooser results
 * and recognize-page returns arrive in onActivityResult, while EventBean messages from RxBus reach
 * WebViewEventHandler until the screen is destroyed.
 */
package com.normerex.cat_practice.module.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.upload.ImageUploadPresenter;
import app.upload.UploadCallback;
import com.normerex.cat_practice.module.upload.UploadContract;

import com.dorrirel.tfrecognize.RecognizeWebViewActivity;
import com.google.gson.internal.LinkedTreeMap;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.OpenNextWebViewParamBean;
import com.normerex.cat_practice.bean.SearchMusicByPhotoBean;
import com.normerex.cat_practice.bean.ShareBean;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.utils.ImageFileUtils;
import com.normerex.cat_practice.widget.NoNetworkView;
import com.normerex.cat_practice.widget.popup.SharePopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.report.AccountPresenter;

import io.reactivex.subjects.Subject;

import app.webview.FileChooserHelper;
import app.webview.FullscreenChromeClient;
import app.webview.WebViewEventHandler;

import app.jsbridge.OfflineWebViewClient;

import app.dialog.BackExitDialog;
import app.dialog.ConfirmCallbackDialog;

import app.recognize.ModelLoader;
import app.webview.InitialDataBuilder;
import com.dorrirel.bean.CallJsResultArgs;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util2.AppUtils;
import app.util2.ExifWriter;
import app.util2.SpManager;
import app.util2.StatusBarHelper;
import app.util2.WeChatShare;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import bus.RxSubscriptions;
import bus.RxBus;

import com.tbruyelle.rxpermissions2.RxPermissions;

import common.AppContext;
import toast.ToastUtils;
import io.reactivex.disposables.Disposable;
import com.uber.autodispose.AutoDispose;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 功能描述:WebView页面，提供js调用原生
 */

public class WebViewActivity extends AppCompatActivity implements WebJsBridge.JsCallTarget, UploadContract.View {

  /**
   * Every call from native code into page functions in this class goes through this bridge.
   */
  public WebJsBridge jsBridge;
  public ConfirmCallbackDialog mediaHelper;
  public WeChatShare shareHelper;
  /**
   * Shown as soon as the screen is created; onDestroy dismisses it if it is still showing.
   */
  public BackExitDialog loadingDialog;

  @BindView(R.id.root) public FrameLayout root;
  @BindView(R.id.top_bar) public RelativeLayout topBar;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.noDataView) public NoNetworkView noDataView;
  @BindView(R.id.tv_start) public TextView tvStart;
  @BindView(R.id.my_webview) public WebView webView;

  /**
   * Touches are swallowed until delayHandler receives its first message.
   */
  public boolean touchBlocked = true;
  /**
   * Any message clears touchBlocked; the handler runs on the main looper, so the flag is only
   * written on the UI thread.
   */
  public Handler delayHandler = new Handler(Looper.getMainLooper()){
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      touchBlocked = false;
    }
  };

  public Disposable eventSubscription;

  public String callbackName;

  public FileChooserHelper fileChooserCallbacks;

  /**
   * Score passed in the searchResult extra; when present, the start button is shown and opens that
   * score in the classroom.
   */
  public SearchMusicByPhotoBean.MusicListBean searchResult;

  /**
   * Static hand-off: the open methods write it just before startActivity, and onCreate copies it,
   * so each screen keeps the address that was current when it was created.
   */
  public static String pageUrl;
  /**
   * Address this screen was opened with.
   */
  public String ownPageUrl;
  /**
   * Page that pushWebControllerWithBody opened last; closing it after a course purchase reports the
   * payment.
   */
  public static String nextUrl;
  /**
   * Query the page handed to toLogin.
   */
  public String loginArgs;
  /**
   * Page to load after a login: empty reloads this page, "app_home" closes it.
   */
  public String pendingTag;

  /**
   * onCreate overwrites this default with the has_qualify extra, which itself defaults to false.
   */
  public boolean hasQualify = true;

  public SharePopup sharePopup;

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Returning false without calling super drops the event, so the page gets no touches while the
    // share popup is open.
    if (sharePopup != null && sharePopup.isShowing()) {
      return false;
    }

    if (touchBlocked) return false;
    return super.dispatchTouchEvent(ev);
  }

  public final void shareWithImage(final String type, final ShareBean shareInfo) {
    // A remote image URL takes priority over base64, and nothing is shared if neither is set. A
    // failed download still shares, with the launcher icon as the thumbnail.
    if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
      Glide.with(this).asBitmap().load(shareInfo.getImageUrl()).into(new CustomTarget() {
        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
          doShare(type, shareInfo, (Bitmap) resource);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable placeholder) {
          doShare(type, shareInfo,BitmapFactory.decodeResource(getResources(), R.mipmap.app_ic_launcher2));
        }

        // No bitmap is kept past doShare, so there is nothing to release here.
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
      });
    } else if (!TextUtils.isEmpty(shareInfo.getImageBase64())){
      doShare(type, shareInfo, ImageFileUtils.decodeBase64Image(shareInfo.getImageBase64()));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1 only resumes a pending recognize launch: if pendingParams holds entries, the
    // recognize page opens now, and the rest of this method is skipped either way.
    if (requestCode == 1) {
      if (pendingParams != null && pendingParams.size() > 0) {
        openRecognizePage(pendingParams);
      }
      return;
    }

    // 网页选择文件的回调
    FileChooserHelper chooser = fileChooserCallbacks;
    if (chooser != null) {
      // Request 292 is the page's file chooser, and it is handled only while a single-file or
      // multi-file callback is waiting.
      if (requestCode == 292 && (chooser.fileCallback != null || chooser.filesCallback != null)) {
        // uris stays null when the pick was cancelled or empty, so both callbacks then receive
        // null.
        Uri[] uris = null;
        List<LocalMedia> selected;
        if (data != null && resultCode == RESULT_OK && (selected = PictureSelector.obtainMultipleResult(data)) != null
                && selected.size() > 0) {
          uris = new Uri[selected.size()];
          for (int i = 0; i < selected.size(); i++) {
            LocalMedia media = selected.get(i);
            // Picks the compressed copy if there is one, else the sandbox copy on Android 10 (Q)
            // and later, else the real path.
            String path = media.isCompressed() ? media.getCompressPath() : SdkVersionUtils.isQ() ? media.getAndroidQToPath() : media.getRealPath();
            ExifWriter.writeGpsExif(path, "", "");
            if (media.getSize() > PictureSelectionConfig.getInstance().minimumCompressSize * 1024) {
              uris[i] = Uri.fromFile(new File(path));
            } else {
              uris[i] = Uri.parse(media.getPath());
            }
          }
        }
        ValueCallback filesCallback = chooser.filesCallback;
        if (filesCallback != null) {
          filesCallback.onReceiveValue(uris);
        }
        ValueCallback<Uri> fileCallback = chooser.fileCallback;
        if (fileCallback != null) {
          fileCallback.onReceiveValue(uris != null && uris.length > 0 ? uris[0] : null);
        }
        // Both callbacks are cleared after answering, so later results with request 292 are
        // ignored until the chooser stores new ones.
        chooser.filesCallback = null;
        chooser.fileCallback = null;
      }
    }

    // Request 188 is the page's image picker. Each chosen file gets ExifWriter.writeGpsExif with
    // empty values, then all files are uploaded and the URLs are sent to the page's
    // getSelectedImage as {"imageUrls":["u1","u2"]}.
    if (requestCode == 188 && resultCode == RESULT_OK) {
      List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
      if (images != null && images.size() > 0) {
        for (int i = 0; i < images.size(); i++) {
          LocalMedia image = images.get(i);
          String path = image.isCompressed() ? image.getCompressPath() : SdkVersionUtils.isQ() ? image.getAndroidQToPath() : image.getRealPath();
          ExifWriter.writeGpsExif(path, "", "");
        }
        // 页面选的图片上传后交给页面完整地址
        ImageUploadPresenter.getInstance().view = this;
        ImageUploadPresenter.getInstance().uploadImages(images, new UploadCallback() {
          @Override
          public void onError(String message) {
            ToastUtils.show(message, Toast.LENGTH_SHORT);
          }

          @Override
          public void onSuccess(List<String> result) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("imageUrls", result);
            JSONObject jsonData = new JSONObject(map);
            jsBridge.quickCallJs("getSelectedImage", jsonData.toString());
          }
        });
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Clearing the saved next-page parameters makes the next WebViewActivity take its orientation
    // from its Intent again.
    SpManager.getInstance().putObject("open_next_webview_param", null);
    // Back walks the page history first and only closes the screen when there is no history left.
    if (!webView.canGoBack()) {
      finish();
    } else {
      webView.goBack();
    }
  }

  /**
   * 打开AI陪练页面
   */
  public static void openAiPlay(Context context, String aiplayUrl) {
    if (TextUtils.isEmpty(aiplayUrl)) return;
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("is_screen_horizontal", true);
    StringBuilder pageURL = new StringBuilder(aiplayUrl);
    String versionNo = AppUtils.getVersionName(AppContext.get());
    appendParam(pageURL, new String[]{"version", versionNo});
    appendParam(pageURL, new String[]{"clientType", "android"});
    // The fragment goes after the query, so a base u gives u?version=V&clientType=android#/aiplay.
    // Unlike openPage, no _t stamp or NEW_TASK flag is added.
    pageUrl = pageURL.toString() + "#/aiplay";
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 拼接一个键值对：url 含有? 时以&连接，否则以?连接
   */
  public static void appendParam(StringBuilder pageURL, String[] param) {
    // The check scans the whole builder, so the first pair gets ? and all later ones get &.
    // Example: "a" plus {"k","v"} and {"x","y"} gives a?k=v&x=y. Keys and values are appended
    // without URL encoding.
    pageURL.append(pageURL.toString().contains("?") ? "&" : "?");
    pageURL.append(param[0]);
    pageURL.append("=");
    pageURL.append(param[1]);
  }

  /**
   * 依次拼接多个键值对，数组格式：key1, value1, key2, value2 ...
   */
  public static void appendParams(StringBuilder pageURL, String[] params) {
    // Reads key, value pairs two at a time. openPage passes only even-length arrays; for an
    // odd-length one, the separator, the last key and = are appended before params[i+1] throws,
    // and the exception is only printed.
    int i = 0;
    try {
      for (; i < params.length; i += 2) {
        pageURL.append(pageURL.toString().contains("?") ? "&" : "?");
        pageURL.append(params[i]);
        pageURL.append("=");
        pageURL.append(params[i + 1]);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    Intent intent = getIntent();
    // The window feature and orientation are set before super.onCreate and setContentView, which
    // requestWindowFeature requires.
    requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
    // Parameters saved for the next screen take priority over the Intent extras. In them, a blank
    // orientation leaves the orientation unchanged, "vertical" means portrait, and any other value
    // means landscape.
    OpenNextWebViewParamBean webViewParam = (OpenNextWebViewParamBean) SpManager.getInstance().getObject("open_next_webview_param");
    if (webViewParam != null) {
      if (!TextUtils.isEmpty(webViewParam.orientation)) {
        if (webViewParam.orientation.equals("vertical")) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
          if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          }
        }
      }
    } else {
      // Without saved parameters, is_screen_horizontal selects full-screen sensor landscape;
      // otherwise the screen is portrait.
      boolean isScreenHorizontal = intent.getBooleanExtra("is_screen_horizontal", false);

      if (isScreenHorizontal) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //full screen
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    ButterKnife.bind(this, getWindow().getDecorView());
    // page_type 3 shows the native top bar, and any other value makes the screen full screen.
    int pageType = intent.getIntExtra("page_type", 0);
    if (pageType == 3) {
      topBar.setVisibility(View.VISIBLE);
      Log.i("jdoe", "显示topbar");
    } else {
      StatusBarHelper.applyFullScreen(this);
    }

    hasQualify = getIntent().getBooleanExtra("has_qualify",false);

    StatusBarHelper.apply(this);
    loadingDialog = new BackExitDialog(this);
    loadingDialog.show();
    noDataView.setOnBackListener(view -> finish());
    // Copying the static value keeps this screen's own address for refresh and for the member-page
    // check in onDestroy.
    ownPageUrl = pageUrl;
    noDataView.setOnRefreshListener(view -> {
      webView.loadUrl(ownPageUrl);
    });
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    //设置是否应保存表单数据
    webView.getSettings().setSaveFormData(true);
    //设置是否应支持使用其屏幕缩放控件和手势缩放
    webView.getSettings().setSupportZoom(true);
    //设置是否应使用其内置的缩放机制
    webView.getSettings().setBuiltInZoomControls(true);
    //设置是否应显示用户界面缩放控件
    webView.getSettings().setDisplayZoomControls(false);//隐藏缩放控件
    //设置是否启用应用程序缓存API
    webView.getSettings().setAppCacheEnabled(true);
    //根据cache-control决定是否从网络上取数据
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    //设置WebView是否使用其宽视口模式
    webView.getSettings().setUseWideViewPort(true);
    //设置是否启用了JavaScript
    webView.getSettings().setJavaScriptEnabled(true);
    //设置WebView是否应加载图像资源
    webView.getSettings().setBlockNetworkImage(false);
    //设置是否启用DOM存储API
    webView.getSettings().setDomStorageEnabled(true);
    //设置WebView使用的布局
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    //设置WebView是否支持多个窗口
    webView.getSettings().setSupportMultipleWindows(true);
    //设置是否启用媒体播放的用户手势
    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    //设置是否启用对内容URL访问的支持
    webView.getSettings().setAllowContentAccess(true);
    //设置是否启用对文件访问的支持
    webView.getSettings().setAllowFileAccess(true);
    // 兼容模式：允许http图片等被动内容，不加载http脚本
    webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    // 默认字体大小为100
    webView.getSettings().setTextZoom(100);

    // Holds the page's pending file-chooser callbacks, which onActivityResult answers for request
    // 292.
    fileChooserCallbacks = new FileChooserHelper();

    webView.setWebViewClient(new OfflineWebViewClient(noDataView));
    webView.setWebChromeClient(new FullscreenChromeClient(this));

    jsBridge = new WebJsBridge(webView, this);
    // The page reaches native code through the global MKAPPWebViewJavascriptBridge. It is added
    // before loadUrl, since an interface only becomes visible on the next page load.
    webView.addJavascriptInterface(jsBridge, "MKAPPWebViewJavascriptBridge");
    webView.loadUrl(ownPageUrl);
    sharePopup = new SharePopup(this);
    shareHelper = new WeChatShare(this);
    // EventBean messages from the app-wide RxBus are handled on the main thread by
    // WebViewEventHandler. They are disposed automatically at ON_DESTROY and also tracked in
    // RxSubscriptions, which onDestroy removes.
    eventSubscription = ((Subject<Object>) RxBus.getInstance().subject)
            .ofType(EventBean.class)
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
            .subscribe(new WebViewEventHandler(this, 0));
    searchResult = (SearchMusicByPhotoBean.MusicListBean) getIntent().getSerializableExtra("searchResult");

    //用于判断点击跳转到教室开始弹框的时候
    if (searchResult!=null){
      tvStart.setVisibility(View.VISIBLE);
    } else {
      tvStart.setVisibility(View.GONE);
    }
    // Message what 1000, posted after 1000 ms, lifts the touch block; onDestroy removes the same
    // what if it is still pending.
    delayHandler.sendEmptyMessageDelayed(1000,1000);
    RxSubscriptions.add(eventSubscription);
  }

  @Override
  public void onDestroy() {
    // The WebView is destroyed before super.onDestroy; the upload presenter link, the event
    // subscription and the pending touch message are released after it.
    if (webView != null) {
      webView.destroy();
    }
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    super.onDestroy();
    if (ImageUploadPresenter.getInstance().view == this) {
      ImageUploadPresenter.getInstance().view = null;
    }
    RxSubscriptions.remove(eventSubscription);
    delayHandler.removeMessages(1000);
    delayHandler = null;
    // 获取 token 是否存在
    String token = SpManager.getInstance().getString("token", "");
    // 已登录且离开开通会员页面时刷新用户信息
    if (!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(ownPageUrl)&&ownPageUrl.contains(WebViewRoute.BUY_MEMBER.url)){
      // A non-empty token counts as logged in. When this screen's address contains BUY_MEMBER's
      // url, the user info is fetched again as the screen closes.
      new AccountPresenter().fetchUserInfo();
    }
  }

  /**
   * 将参数拼接在URL后面：例如 参数1=值1&参数2=值2&参数3=值3
   * 若url 含有?，在url之后拼接参数，格式：把多个键值对以&连接在一起 例如 key1=value1&key2=value2
   * 若url 没有?，在url 之后拼接? ,并且拼接 第一个键值对，格式：key1=value1
   */
  public static void openPage(Context context, String baseUrl, boolean screenHorizontal, int pageType, MusicBean musicBean, String[]... params) {
    if (TextUtils.isEmpty(baseUrl)) return;
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("is_screen_horizontal", screenHorizontal);
    intent.putExtra("page_type", pageType);
    StringBuilder pageURL = new StringBuilder(baseUrl);
    // Each varargs array is a flat key, value list, and null or odd-length arrays are skipped
    // whole. Example: base a?x=1 with {"id","7"} yields
    // a?x=1&id=7&version=V&clientType=android&_t=S.
    if (params != null) {
      for (String[] param : params) {
        if (param != null && param.length % 2 == 0) {
          appendParams(pageURL, param);
        }
      }
    }
    String versionNo = AppUtils.getVersionName(AppContext.get());
    appendParam(pageURL, new String[]{"version", versionNo});
    appendParam(pageURL, new String[]{"clientType", "android"});
    // _t is in seconds: 1700000000123 ms gives _t=1700000000.
    long timestamp = System.currentTimeMillis() / 1000L;
    appendParam(pageURL, new String[]{"_t", String.valueOf(timestamp)});
    pageUrl = pageURL.toString();
    // A non-activity context has no task to join, so NEW_TASK is needed to start the screen from
    // it.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 打开指定页面 (默认竖屏展示)
   */
  public static void openUrl(Context context, String baseUrl, String[]... params) {
    // Portrait, page type 0 and no music bean.
    openPage(context, baseUrl, false, 0, null, params);
  }

  /**
   * The page gets callbackAppBackground after the WebView pauses. On return, onRestart sends
   * viewWillAppear before onResume sends callbackAppForeground.
   */
  @Override
  public void onPause() {
    if (webView != null) {
      webView.onPause();
    }
    jsBridge.quickCallJs("callbackAppBackground", "");
    super.onPause();
  }

  @Override
  public void onRestart() {
    super.onRestart();
    jsBridge.quickCallJs("viewWillAppear", "");
  }

  @Override
  public void onResume() {
    if (webView != null) {
      webView.onResume();
    }
    jsBridge.quickCallJs("callbackAppForeground", "");
    super.onResume();
  }

  /**
   * Asks for camera and storage together; the combined result goes to WebViewEventHandler, and the
   * request is disposed at ON_DESTROY.
   */
  public static void requestCameraPermission(WebViewActivity activity) {
    new RxPermissions(activity)
            .requestEachCombined("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
            .subscribe(new WebViewEventHandler(activity, 2));
  }


  public final void doShare(String type, ShareBean shareInfo, Bitmap bitmap) {
    // Only the exact value "wechat" targets a chat session; a null type becomes "null" through
    // String.valueOf and is treated like any other value.
    boolean shareWeChatSession = String.valueOf(shareInfo.getType()).equals("wechat");
    // IMAGE shares only the bitmap; any other type shares a web page with title, description,
    // thumbnail and jump URL.
    if (type.equals(ShareBean.IMAGE)) {
      shareHelper.shareImage(shareWeChatSession, bitmap);
    } else {
      shareHelper.shareWebpage(
              shareWeChatSession,
              shareInfo.getTitle(),
              shareInfo.getDescription(),
              bitmap,
              shareInfo.getJumpUrl());
    }
  }

  /**
   * The upload view callbacks do nothing; image upload results are handled by the UploadCallback
   * passed in onActivityResult.
   */
  @Override
  public void onProgress(String key, double progress) {

  }

  @Override
  public void showUploadError(int request, String error) {

  }

  @Override
  public void showUploadPath(String xmlPath) {

  }

  @Override
  public void onUploadFinished(boolean success) {

  }

  /**
   * Recognize-page arguments kept for when request 1 returns; openRecognizePage reads "type" and
   * "params" from them.
   */
  public LinkedTreeMap pendingParams;

  /**
   * Answers the page's getNativeInitialData with the app and user info.
   */
  public void receiveH52NativeMsg(CallJsResultArgs args) {
    // args.getCallJs() names the page function to answer; an empty name or a missing bridge means
    // nothing is sent.
    if (jsBridge != null && !TextUtils.isEmpty(args.getCallJs())) {
      jsBridge.quickCallJs(args.getCallJs(), InitialDataBuilder.buildInitialData(ModelLoader.centralConfig));
    }
  }

  @OnClick(value = {R.id.iv_back,R.id.tv_start})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.iv_back) {
      onBackPressed();
    } else if (view.getId() == R.id.tv_start) {
      // Copies the search result into a MusicBean tagged with a fixed track source and opens the
      // classroom; the button is only visible when searchResult is set.
      if (searchResult!=null){
        MusicBean musicBean = new MusicBean(searchResult.getMusicId(), searchResult.getIsFavorite());
        musicBean.setId(searchResult.getMusicId());
        musicBean.setMusicName(searchResult.getMusicName());
        musicBean.setBookName(searchResult.getBookName());
        musicBean.setBookId(searchResult.getBookId());
        musicBean.setIsSpecial(searchResult.getIsSpecial());
        musicBean.setIsFree(searchResult.getIsFree());
        musicBean.setSvgList(searchResult.getSvgList());
        musicBean.setTrackFrom("乐谱预览");
        ClassRoomActivity.openMusic(this, musicBean);
      }
    }
  }

  /**
   * 打开识谱页，并根据参数加载不同路径的实例
   */
  public final void openRecognizePage(LinkedTreeMap params) {
    if (params == null || params.size() <= 0) return;
    // Gson's LinkedTreeMap holds JSON numbers as Double, so type is read as a double and defaults
    // to 1 when missing. Example: {"type":2.0,"params":{...}} launches type 2 with that nested
    // map.
    double recognizeType = 1d;
    LinkedTreeMap recognizeParams = null;
    Set<Map.Entry<String, Object>> entries = params.entrySet();
    for (Map.Entry<String, Object> entry : entries) {
      String key = entry.getKey();
      if (key.equals("type")) {
        recognizeType = (double) entry.getValue();
        continue;
      }
      if (key.equals("params")) {
        recognizeParams = (LinkedTreeMap) entry.getValue();
      }
    }
    RecognizeWebViewActivity.launchClassroom(this,
            (int)recognizeType,
            recognizeParams,
            ModelLoader.centralConfig,
            false);
  }
}
