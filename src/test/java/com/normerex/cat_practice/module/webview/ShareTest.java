/*
 * Covers the share popup a web page opens through the JS bridge. The message's type array decides
 * which SharePopup views show. A card with two share targets shows both share buttons and hides
 * saving and the image, while an image message with saveImage shows the image. The first test
 * sends a card to the share SDK, which finds no app installed, and expects a toast and a closed
 * popup. The second walks storage permission from a denied answer to a granted one before the
 * image is saved.
 */
package com.normerex.cat_practice.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.module.user.MineSteps;
import com.normerex.cat_practice.widget.popup.SharePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Share to WeChat and save the image, asked for by a web page. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The same image URL is used by both bridge messages.
     */
    private static final String IMAGE = "https://static.media-host.example/img/banner-1.png";

    @Test
    public void aSharedCardReachesWeChatsSdkWhichFindsNoWeChat() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110010");
        WebViewActivity page = (WebViewActivity) MineSteps.open(host, "layout_shop");
        WebPage.loaded(page);
        WebPage.post(page, "{\"key\":\"shareDialogCard\",\"args\":{\"type\":[\"wechat\",\"friendCircle\"],\"title\":\"我的练琴周报\","
                + "\"description\":\"本周练琴 3 天\",\"jumpUrl\":\"" + WebViewRoute.MALL.url + "\",\"imageUrl\":\"" + IMAGE + "\"}}");
        SharePopup popup = page.sharePopup;
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, popup.btFriend.getVisibility());
        assertEquals(View.VISIBLE, popup.btCircle.getVisibility());
        assertEquals(View.GONE, popup.btSave.getVisibility());
        assertEquals(View.GONE, popup.iv.getVisibility());

        // The click goes through the popup's content view by id, as a user tap would, rather than
        // through the btFriend field.
        popup.getContentView().findViewById(R.id.bt_friend).performClick();
        host.run(1500);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void savingTheImageNeedsTheStoragePermission() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110011");
        WebViewActivity page = (WebViewActivity) MineSteps.open(host, "layout_shop");
        WebPage.loaded(page);
        WebPage.post(page, "{\"key\":\"shareDialogImage\",\"args\":{\"type\":[\"saveImage\"],\"imageUrl\":\"" + IMAGE + "\"}}");
        SharePopup popup = page.sharePopup;
        assertEquals(View.VISIBLE, popup.iv.getVisibility());
        assertEquals(View.GONE, popup.btFriend.getVisibility());

        // refused for good: the user is sent to the settings
        popup.getContentView().findViewById(R.id.bt_save).performClick();
        host.run(200);
        // Robolectric records the permission request instead of showing a system dialog, so the
        // test reads its request code and answers it itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Feeding a denied result back to the activity's callback by hand is what makes it point
        // the user to the settings.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        host.run(200);
        assertEquals("去设置中打开存储权限", ShadowToast.getTextOfLatestToast());

        // With the permission granted in advance, the second tap saves without asking, and 1500 ms
        // gives the image time to load and be saved.
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        popup.getContentView().findViewById(R.id.bt_save).performClick();
        host.run(1500);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
