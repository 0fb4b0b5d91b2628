/*
 * Exercises WebViewActivity and its WebJsBridge, with WebPage driving the chrome client and the
 * bridge as a loaded page would. The tests check the URL the activity loads with its appended
 * parameters and the loading dialog shown until the load completes. Bridge messages must answer
 * through evaluated JavaScript, copy to the clipboard, and open or close another web page. They
 * also cover the error view's reload and back buttons and the upload of a picked image. Last, a
 * guest's login request from the mall must bring them back, signed in, to the mall reloaded at
 * pageUrl.
 */
package com.normerex.cat_practice.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import app.dialog.ConfirmCallbackDialog;
import app.util2.SpManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.module.login.LoginVActivity;
import com.normerex.cat_practice.module.user.MineSteps;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** In-app web pages and the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void mallPageLoadsWithTheAppsParamsAndTalksToTheApp() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110007");
        WebViewActivity mall = (WebViewActivity) MineSteps.open(host, "layout_shop");
        // Only the prefix is checked, so the value of _t is left open.
        assertTrue(WebPage.of(mall).getLastLoadedUrl().startsWith(WebViewRoute.MALL.url + "?version=1.0&clientType=android&_t="));
        // The loading dialog stays up until WebPage.loaded reports progress 100 through the chrome
        // client.
        assertTrue(mall.loadingDialog.isShowing());
        WebPage.loaded(mall);
        assertFalse(mall.loadingDialog.isShowing());

        WebPage.post(mall, "{\"key\":\"getNativeInitialData\",\"args\":{\"callJs\":\"initData\"}}");
        String answer = WebPage.of(mall).getLastEvaluatedJavascript();
        // callJs names the page function the answer is wrapped in. The answer is also the failure
        // message, so a failure shows what was sent.
        assertTrue(answer, answer.startsWith("javascript:initData({"));
        // The data handed to the page carries the token saved in SpManager under "token" as its
        // Jwt-Token field.
        assertTrue(answer, answer.contains("\"Jwt-Token\":\"" + SpManager.getInstance().getString("token", "") + "\""));
        // a copied message keeps its spaces and colons
        WebPage.post(mall, "{\"key\":\"newCopyWechatId\",\"args\":{\"copyMsg\":\"wx: piano cat\",\"wechatType\":1}}");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) host.app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("wx: piano cat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        WebPage.post(mall, "{\"key\":\"pushWebControllerWithBody\",\"args\":{\"url\":\"" + WebViewRoute.TASKS.url + "\",\"orientation\":\"vertical\"}}");
        // pushWebControllerWithBody opens a second WebViewActivity for the given URL, which also
        // gets the version parameter.
        WebViewActivity tasks = (WebViewActivity) host.run(500);
        assertTrue(WebPage.of(tasks).getLastLoadedUrl().startsWith(WebViewRoute.TASKS.url + "?version="));
        WebPage.post(tasks, "{\"key\":\"closeWebView\",\"args\":{}}");
        // closeWebView finishes only the activity whose bridge received it, and the mall stays
        // open.
        assertTrue(tasks.isFinishing());
        // the mall reloads its own address, not the one the tasks page was opened with
        mall.noDataView.refreshButton.performClick();
        assertTrue(WebPage.of(mall).getLastLoadedUrl().startsWith(WebViewRoute.MALL.url + "?"));
    }

    @Test
    public void aPageThatFailsToLoadOffersToReloadOrGoBack() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110016");
        WebViewActivity page = (WebViewActivity) MineSteps.open(host, "layout_question");
        assertTrue(WebViewActivity.pageUrl.startsWith(WebViewRoute.COMMON_PROBLEM.url + "?"));
        android.webkit.WebView view = (android.webkit.WebView) page.webView.getView();
        // The client is handed a connection error for the page's own URL, and that error makes
        // noDataView visible.
        WebPage.of(page).getWebViewClient().onReceivedError(view, -2, "net::ERR_CONNECTION_REFUSED", WebViewActivity.pageUrl);
        assertEquals(android.view.View.VISIBLE, page.noDataView.getVisibility());

        // Loading about:blank first means the refresh must take its URL from pageUrl, not from
        // what the WebView last loaded.
        view.loadUrl("about:blank");
        page.noDataView.refreshButton.performClick();
        assertEquals(WebViewActivity.pageUrl, WebPage.of(page).getLastLoadedUrl());
        page.noDataView.backButton.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPickedImageIsUploadedAndItsAddressGivenToThePage() throws Exception {
        Host host = new Host();
        MineSteps.openMine(host, "13711110008");
        WebViewActivity page = (WebViewActivity) MineSteps.open(host, "layout_task");
        WebPage.loaded(page);
        // Both permissions are granted up front, so picking an image does not stop at a permission
        // request.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the page's call comes on the WebView's own thread, not the main one
        Thread bridgeThread = new Thread(() -> ((WebJsBridge) WebPage.of(page).getJavascriptInterface("MKAPPWebViewJavascriptBridge"))
                .postMessage("{\"key\":\"selectImage\",\"args\":{}}"));
        bridgeThread.start();
        // join waits for postMessage to return on its thread. Idling the main looper then runs
        // what the bridge posted there, such as showing the dialog.
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.dialog() instanceof ConfirmCallbackDialog);
        host.tap("confirm");
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        // The gallery picker is started with request code 188, and its result is delivered back
        // under that code below.
        assertEquals(188, gallery.requestCode);

        // A real 30x30 PNG is written to the cache so the upload has an actual file to read.
        File file = new File(page.getCacheDir(), "homework.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setAndroidQToPath(file.getAbsolutePath());
        // PictureSelector.putIntentResult packs the media list into the result intent the picker
        // would return.
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        host.run(2000);
        String answer = WebPage.of(page).getLastEvaluatedJavascript();
        // Escaped slashes are undone before matching. The uploaded name may be any run of word
        // characters or hyphens, as long as it ends in .png.
        assertTrue(answer, answer.replace("\\/", "/").matches("javascript:getSelectedImage\\(\\{\"imageUrls\":\\[\"https://static\\.uploads\\.example/image/[\\w-]+\\.png\"]}\\)"));
    }

    @Test
    public void aGuestAskedToLogInComesBackToTheReloadedPage() throws Exception {
        Host host = new Host();
        // A fresh launch without sign-in. tv_ok, common_iv_back and MineSteps.closeDialog pass the
        // start-up screens as a guest before the mine tab.
        host.launch();
        host.run(500);
        host.tap("tv_ok");
        host.run(1000);
        host.tap("common_iv_back");
        host.run(1500);
        MineSteps.closeDialog();
        host.tap("ll_mine");
        host.run(1000);
        WebViewActivity mall = (WebViewActivity) MineSteps.open(host, "layout_shop");
        WebPage.loaded(mall);
        // the page moves on inside the web view before it asks for a login
        ((android.webkit.WebView) mall.webView.getView()).loadUrl("about:blank");
        // Here args is a plain string, and its "mall" value reaches LoginVActivity as the
        // formPageName extra.
        WebPage.post(mall, "{\"key\":\"toLogin\",\"args\":\"xiaoma_entrence=mall\"}");
        LoginVActivity login = (LoginVActivity) host.run(500);
        assertEquals("mall", login.getIntent().getStringExtra("formPageName"));
        host.run(1000);

        host.type("et_phone", "13711110009");
        host.tap("btn_ver");
        host.run(1000);
        host.type("et_ver_code", StubServer.smsCode("+8613711110009"));
        host.tap("bt_check");
        host.tap("btn_login");
        host.run(2000);
        // a new account is offered its profile first; skipping it completes the login
        host.tap("iv_skip");
        host.run(1000);
        assertTrue(login.isFinishing());
        // After login the mall reloads pageUrl, not the about:blank its WebView last showed.
        assertEquals(WebViewActivity.pageUrl, WebPage.of(mall).getLastLoadedUrl());
    }
}
