package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.book.BookActivity;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.music.MusicActivity;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** In-app routes (dmapp://, web addresses) and the mkapp:// links WeChat messages carry. */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    /** First run as a guest: agree to the privacy terms, close the login screen, home. */
    public static Host guestHome() {
        Host host = new Host();
        host.launch();
        host.run(500);
        host.tap("tv_ok");
        host.run(1500);
        host.tap("common_iv_back");
        host.run(2000);
        return host;
    }

    /** The screen the last route started, taken off the queue without being opened. */
    static Intent started(Host host) {
        return shadowOf(host.app).getNextStartedActivity();
    }

    /** Lets the main looper run (the app's requests answer) until a screen is started, or 1.5 s pass. */
    static Intent awaitStarted(Host host) throws InterruptedException {
        for (int i = 0; i < 15 && shadowOf(host.app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return started(host);
    }

    /** WeChat hands the app a message whose extra info is this link. */
    static WXEntryActivity weChatMessage(Host host, String link) {
        WXEntryActivity entry = (WXEntryActivity) host.start(new Intent(host.app, WXEntryActivity.class));
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = link;
        entry.onReq(req);
        return entry;
    }

    @Test
    public void weChatMessageOpensThePracticeRoom() {
        Host host = guestHome();
        HomeActivity home = (HomeActivity) host.current.get();
        assertEquals(0, home.currentIndex);

        WXEntryActivity entry = weChatMessage(host, "mkapp://app/practiceRoom");
        host.run(1000);
        assertTrue(entry.isFinishing());
        assertSame(home, host.current.get());
        assertEquals(1, home.currentIndex);
        assertSame(home.practiceRoomFragment, home.currentFragment);
        // a link that is not the app's closes the entry screen too
        assertTrue(weChatMessage(host, "https://www.example.com/x").isFinishing());

        // with the app not running, the link waits for the start-up (here a guest's) to reach home
        host = new Host();
        weChatMessage(host, "mkapp://app/practiceRoom");
        host.run(2500);
        host.tap("common_iv_back");
        host.run(1500);
        home = (HomeActivity) host.current.get();
        assertEquals(1, home.currentIndex);
        assertNull(AppUtils.cachedText);
    }

    @Test
    public void routesOpenTheirScreens() {
        Host host = guestHome();
        HomeActivity home = (HomeActivity) host.current.get();

        UrlRouter.openUrl(home, "dmapp://home/kingkong?id=2&title=中央音乐学院");
        Intent intent = started(host);
        assertEquals(BookActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2L, intent.getLongExtra("params_id", 0));
        assertEquals(107, intent.getIntExtra("params_type", 0));
        assertEquals("中央音乐学院", intent.getStringExtra("params_title"));
        // a series link without an id opens the book screen with id 0
        UrlRouter.openUrl(home, "dmapp://home/kingkong?title=x");
        assertEquals(0L, started(host).getLongExtra("params_id", -1));

        // a book id that is no number opens the book screen with id 0
        UrlRouter.openUrl(home, "dmapp://textbook/bookDetails?bookId=x1");
        intent = started(host);
        assertEquals(MusicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(104, intent.getIntExtra("param_type", 0));
        assertEquals(0L, intent.getLongExtra("param_book_id", -1));

        // a web address opens in the app's web page, a banner's page type 4 in landscape
        UrlRouter.routeUrl(home, "https://oc.service.example/aiTraining/invite", 4, new String[][]{{"entrance", "首页弹窗"}});
        intent = started(host);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_screen_horizontal", false));
        assertTrue(WebViewActivity.pageUrl, WebViewActivity.pageUrl.startsWith("https://oc.service.example/aiTraining/invite?entrance=首页弹窗&version="));

        // a route this version doesn't know asks for an upgrade; an empty one does nothing
        UrlRouter.openUrl(home, "dmapp://live/room?id=3");
        assertNull(started(host));
        assertEquals("当前版本过低，请升级后访问", ShadowToast.getTextOfLatestToast());
        UrlRouter.routeUrl(home, "", 0);
        assertNull(started(host));
    }

    @Test
    public void practicingPageOpensAFreeScoreButAGuestNoPaidOne() throws InterruptedException {
        Host host = guestHome();
        HomeActivity home = (HomeActivity) host.current.get();

        UrlRouter.openUrl(home, "dmapp://practicing/practicingPage?musicId=1001");
        Intent intent = awaitStarted(host);
        assertEquals(ClassRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("小星星", ((MusicBean) intent.getSerializableExtra("MusicBean")).getMusicName());

        // 玛丽有只小羊羔 is paid: a guest is not let in
        UrlRouter.openUrl(home, "dmapp://practicing/practicingPage?musicId=1003");
        assertNull(awaitStarted(host));
    }
}
