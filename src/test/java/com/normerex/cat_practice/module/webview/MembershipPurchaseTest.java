/*
 * Tests how an account the server reports as unpaid is steered toward membership. From settings,
 * bt_detection shows a TimerDialog whose title and button depend on the user's member level. Only
 * once the in-memory user's class status is 1 does it start PianoDetectionActivity. From the mall,
 * the bridge message postShowVipAlert shows a ClassAlertDialog that leads to the product detail
 * page. A payment URL caught by the WebViewClient shows a toast when no installed activity can
 * take it. WebPage plays the page's side of each bridge call.
 */
package com.normerex.cat_practice.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.dialog.ClassAlertDialog;
import app.dialog.TimerDialog;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.module.piano.PianoDetectionActivity;
import com.normerex.cat_practice.module.user.MineSteps;
import com.normerex.cat_practice.module.user.SettingActivity;
import com.normerex.cat_practice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Membership purchase and upsell. The server answers unpaid; paying happens in web pages and
 * the payment apps, so the prompts and the pages they open are what the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipPurchaseTest {

    @Test
    public void anUnpaidUserIsOfferedMembershipAndTakenToItsPurchasePage() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110012");
        SettingActivity settings = (SettingActivity) MineSteps.open(host, "layout_setting");
        // A nonzero productId means settings already holds a product, which the detail URL checked
        // below must carry.
        assertNotEquals(0, settings.productId);

        host.tap("bt_detection");
        TimerDialog offer = (TimerDialog) Host.dialog();
        assertEquals("开通会员", offer.titleView.getText().toString());
        assertEquals("前往开通", offer.confirmButton.getText().toString());
        // MineSteps.open taps confirm and returns the next activity. Its URL must start with the
        // detail route, this productId and a version parameter.
        assertTrue(MineSteps.open(host, "confirm") instanceof WebViewActivity);
        assertTrue(WebViewActivity.pageUrl.startsWith(WebViewRoute.DETAIL.url + "?productId=" + settings.productId + "&version="));
    }

    @Test
    public void theMemberLevelPicksThePromptAndOnlyAPaidUserPasses() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110013");
        MineSteps.open(host, "layout_setting");
        UserBean user = AppUtils.getUser();

        // Member levels are set straight on the user AppUtils returns, so each following
        // bt_detection tap reads the new value.
        user.setMemberLevel(3);
        host.tap("bt_detection");
        assertEquals("会员过期", ((TimerDialog) Host.dialog()).titleView.getText().toString());
        assertEquals("前往续费", ((TimerDialog) Host.dialog()).confirmButton.getText().toString());
        // cancel2 closes the expired-member dialog so the next tap shows a fresh one.
        host.tap("cancel2");

        user.setMemberLevel(4);
        host.tap("bt_detection");
        assertEquals("温馨提示", ((TimerDialog) Host.dialog()).titleView.getText().toString());
        host.tap("confirm");
        // At level 4, confirming starts no activity, so getNextStartedActivity returns null.
        assertNull(shadowOf(host.app).getNextStartedActivity());

        // set paid here, in the test: the class entitlement opens piano detection
        user.setClassStatus(1);
        host.tap("bt_detection");
        // Level 4 is still set, so the class status alone lets bt_detection start piano detection.
        assertEquals(PianoDetectionActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWebPageAsksForTheMemberOfferWhichLeadsToTheProductPage() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110014");
        WebViewActivity mall = (WebViewActivity) MineSteps.open(host, "layout_shop");
        WebPage.loaded(mall);
        WebPage.post(mall, "{\"key\":\"postShowVipAlert\",\"args\":{\"entrance\":\"积分商城\"}}");
        host.run(1000);
        ClassAlertDialog offer = (ClassAlertDialog) Host.dialog();
        assertEquals("新人7天专享体验", ((android.widget.TextView) offer.findViewById(com.normerex.cat_practice.R.id.text_title)).getText().toString());

        WebViewActivity product = (WebViewActivity) MineSteps.open(host, "layout_buy");
        // The product page is a second WebViewActivity, not the mall reloaded.
        assertNotEquals(mall, product);
        assertTrue(WebViewActivity.pageUrl.startsWith(WebViewRoute.DETAIL.url + "?productId="));

        // paying leaves the page for WeChat's or Alipay's app, and the host has neither
        shadowOf(host.app).checkActivities(true);
        android.webkit.WebView view = (android.webkit.WebView) product.webView.getView();
        // A true return means the WebView does not load the payment URL itself and the app handles
        // it, here with the toast.
        assertTrue(WebPage.of(product).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=wx1"));
        assertEquals("请先安装微信或支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredMemberIsOfferedTheRenewalAndTheTeachersWeChat() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110015");
        WebViewActivity mall = (WebViewActivity) MineSteps.open(host, "layout_shop");
        WebPage.loaded(mall);
        // Level 3 is set after the page loads and before the message, so the alert built in
        // response reads it and shows the price checked below.
        AppUtils.getUser().setMemberLevel(3);
        WebPage.post(mall, "{\"key\":\"postShowVipAlert\",\"args\":{}}");
        host.run(1000);
        ClassAlertDialog offer = (ClassAlertDialog) Host.dialog();
        assertEquals("9.9", ((android.widget.TextView) offer.findViewById(com.normerex.cat_practice.R.id.text_price)).getText().toString());

        host.tap("text_wechat");
        // text_wechat closes the offer and copies an id, which is read back through the system
        // ClipboardManager.
        assertFalse(offer.isShowing());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) host.app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("practice_helper", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
