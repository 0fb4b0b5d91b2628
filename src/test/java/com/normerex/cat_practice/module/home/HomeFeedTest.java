/*
 * Tests the home feed through home, a helper that signs a new number in, skips the profile page
 * and runs 3 s so the feed has loaded. One test follows the first shortcut to its series' books.
 * One logs out and checks that the feed falls back to two fixed entries whose shortcut still opens
 * a series. One starts from UrlRouterTest.guestHome and checks that the guest header leads to
 * login.
 */
package com.normerex.cat_practice.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import app.util2.UrlRouterTest;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.module.login.LoginVActivity;
import com.normerex.cat_practice.module.book.BookActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home feed (tab 0) and its shortcuts. A tall screen lays out the whole feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeFeedTest {

    /** Signs a new account in and skips its profile page: the home feed, under its first pop-up. */
    public static Host home(String phone) {
        Host host = new Host();
        host.signIn(phone);
        host.tap("iv_skip");
        host.run(3000);
        return host;
    }

    @Test
    public void shortcutOpensTheBooksOfItsSeries() {
        Host host = home("13800000401");
        assertEquals(HomeActivity.class, host.current.get().getClass());
        String feed = host.screen();
        // Three module texts appear together, showing that the signed-in account's feed has
        // loaded.
        assertTrue(feed, feed.contains("今日练琴") && feed.contains("小小演奏家") && feed.contains("新用户专享7天体验"));

        host.tap("iv_left");
        host.run(1500);
        assertEquals(BookActivity.class, host.current.get().getClass());
        String books = host.screen();
        assertTrue(books, books.contains("英皇考级") && books.contains("英皇钢琴考级一级"));
    }

    @Test
    public void afterLogoutTheBuiltInShortcutsOpenTheirSeries() {
        Host host = home("13800000402");
        host.tap("ll_mine");
        host.tap("layout_setting");
        host.run(1000);
        host.tap("btn_logout");
        // right_button confirms the logout, and 1.5 s lets the feed reload without an account.
        host.tap("right_button");
        host.run(1500);

        // the feed drops the account's modules for its own shortcuts: the third is 汤普森系列, series 3
        HomeAdapter feed = ((HomeActivity) host.current.get()).homeFragment.adapter;
        // With no homeBean, the adapter's data is just the two built-in entries.
        assertNull(feed.homeBean);
        assertEquals(Arrays.asList("indexGuide", "slogan"), feed.data);
        // ll_home returns to the feed tab before the shortcut is tapped.
        host.tap("ll_home");
        host.tap("iv_empower");
        host.run(1500);
        assertEquals(BookActivity.class, host.current.get().getClass());
        String books = host.screen();
        assertTrue(books, books.contains("汤普森系列") && books.contains("小汤普森简易钢琴教程1"));
    }

    @Test
    public void guestHomeAsksToSignInFromItsHeader() {
        Host host = UrlRouterTest.guestHome();
        HomeActivity home = (HomeActivity) host.current.get();
        // For a guest the header shows the guest title and hides the nickname, and its action
        // button opens login.
        assertTrue(home.homeFragment.headerHolder.guestTitle.isShown());
        assertFalse(home.homeFragment.headerHolder.nicknameView.isShown());
        host.tap("tv_header_action");
        host.run(1000);
        assertEquals(LoginVActivity.class, host.current.get().getClass());
    }
}
