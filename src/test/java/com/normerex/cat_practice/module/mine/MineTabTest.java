/*
 * Checks the Mine tab for a signed-in user and for a guest. For the signed-in user it checks the
 * card texts and the purchase page the unpaid card opens. It also checks the expiry label that
 * MineFragment.showComboInfo builds from a hand-made MyComboInfo. For the guest it checks that an
 * account entry sends them to login.
 */
package com.normerex.cat_practice.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util2.UrlRouterTest;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.bean.MyComboInfo;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.home.HomeFeedTest;
import com.normerex.cat_practice.module.login.LoginVActivity;
import com.normerex.cat_practice.module.webview.WebViewActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "Mine" tab, its membership card and its account entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineShowsTheAccountAndOpensItsMembershipOffer() {
        Host host = HomeFeedTest.home("13800002101");
        host.tap("ll_mine");
        host.run(1000);
        String mine = host.screen();
        assertTrue(mine, mine.contains("琴友2101") && mine.contains("新用户体验价") && mine.contains("9.9"));

        // The fragment is kept before leaving home, so that showComboInfo can later be fed made-up
        // data instead of a server answer.
        MineFragment mineFragment = ((HomeActivity) host.current.get()).mineFragment;

        // the unpaid card offers the trial product's purchase page
        host.tap("layout_buy");
        host.run(1000);
        assertEquals(WebViewActivity.class, host.current.get().getClass());
        // The purchase page address is read from WebViewActivity's static pageUrl. It must carry
        // productId=30 followed by further query parameters.
        assertTrue(WebViewActivity.pageUrl, WebViewActivity.pageUrl.startsWith("https://oc.service.example/aiTraining/package/detail?productId=30&"));

        // a trial ending on 30 December shows the year it ends in
        MyComboInfo trial = new MyComboInfo();
        trial.setMembershipLevel(1);
        // GregorianCalendar counts months from zero, hence Calendar.DECEMBER. The time is taken in
        // the default time zone, and the label is expected as year.month.day followed by the
        // expiry word.
        trial.setMembershipEndTime(new GregorianCalendar(2024, Calendar.DECEMBER, 30, 12, 0).getTimeInMillis());
        mineFragment.showComboInfo(trial);
        assertEquals("2024.12.30 到期", mineFragment.tvMemberDate.getText().toString());
    }

    @Test
    public void guestIsAskedToSignInBeforeAnAccountEntry() {
        Host host = UrlRouterTest.guestHome();
        host.tap("ll_mine");
        host.run(1000);
        String mine = host.screen();
        // A guest still sees the price on the card, next to the sign-in prompt.
        assertTrue(mine, mine.contains("请登录") && mine.contains("9.9"));

        // layout_qr_code is an account entry, so for a guest it opens LoginVActivity instead of
        // its page.
        host.tap("layout_qr_code");
        host.run(1000);
        assertEquals(LoginVActivity.class, host.current.get().getClass());
    }
}
