/*
 * Drives the practice tab, opened with ll_series, using the Taps helpers and Backstage setup. A
 * category opens BookActivity with a params_type, and favouriting a book makes the favourites
 * section appear; its more link opens the favourites list. A recent score reopens the classroom.
 * Homework set through Backstage shows 0/1 with a link to the exam list on tab 0. After the score
 * is practised, the link text changes and opens tab 1.
 */
package com.normerex.cat_practice.module.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.Taps;
import com.normerex.cat_practice.module.book.BookActivity;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Backstage;

/** The practice room tab, its homework panel, its categories and the recent and favourite sections. */
@RunWith(RobolectricTestRunner.class)
public class PracticeRoomTest {

    @Test
    public void categoriesOpenTheirSeriesAndAFavouriteBookShowsUnderMine() {
        Host host = new Host();
        Taps.home(host, "13900000901");
        // The home controller is kept so Taps.back can return to it from the book page.
        ActivityController<? extends Activity> home = host.current;
        host.tap("ll_series");
        host.run(1000);
        String shown = host.screen();
        assertTrue(shown, shown.contains("钢琴教材\n  考级曲目\n  汤普森系列\n  哈农系列"));
        // Without a favourite book, the favourites section is absent.
        assertFalse(shown.contains("我的收藏"));

        Taps.tapText(host, "汤普森系列");
        host.run(1000);
        assertEquals(BookActivity.class, host.current.get().getClass());
        // A series category opens BookActivity with params_type 107; the favourites list below
        // uses 104.
        assertEquals(107, host.current.get().getIntent().getIntExtra("params_type", 0));
        host.tap("iv_book_favorite");
        host.run(500);
        Taps.back(host, home);
        // After the book is favourited, going back home shows the favourites section.
        assertTrue(host.screen().contains("我的收藏"));

        host.tap("layout_right");   // "更多" on the favourites tab, the only one with books
        host.run(1000);
        assertEquals(104, host.current.get().getIntent().getIntExtra("params_type", 0));
        assertTrue(host.screen().contains("我的收藏\n  免费\n  小汤普森简易钢琴教程1"));
    }

    @Test
    public void aRecentScoreReopensTheClassroom() {
        Host host = new Host();
        Taps.home(host, "13900000902");
        Taps.practise(host);
        assertTrue(host.screen().contains("最近练习"));
        assertTrue(Taps.tapText(host, "小星星"));
        host.run(1500);
        ClassRoomActivity room = (ClassRoomActivity) host.current.get();
        // The recent entry tapped has id 1001, and the classroom opens on it.
        assertEquals(1001, room.currentMusic.getId());
    }

    @Test
    public void homeworkShowsInThePanelUntilPractisedAndOpensTheExamList() {
        Host host = new Host();
        Taps.home(host, "13900000903");
        // Sets homework on the stub server for this user, on score 1001, which the next opening of
        // the practice tab shows.
        Backstage.setHomework("13900000903", 1001);
        ActivityController<? extends Activity> home = host.current;
        host.tap("ll_series");
        host.run(1000);
        String shown = host.screen();
        // The panel reads 0 done of 1, with the 去完成 link.
        assertTrue(shown, shown.contains("  0\n  /1\n  去完成\n"));
        host.tap("tv_practice_homework_complete_statement");
        assertEquals(WebViewActivity.class, host.run(1000).getClass());
        // While the homework is unfinished, the exam list opens on tab=0.
        assertTrue(WebViewActivity.pageUrl, WebViewActivity.pageUrl.startsWith(WebViewRoute.EXAM_LIST.url + "?tab=0&"));
        Taps.back(host, home);

        Taps.practise(host);    // 小星星, the homework
        shown = host.screen();
        // Once the score has been practised, the link reads 去查看, and it opens the exam list on
        // tab=1.
        assertTrue(shown, shown.contains("去查看") && !shown.contains("去完成"));
        host.tap("tv_practice_homework_complete_statement");
        assertTrue(WebViewActivity.pageUrl, WebViewActivity.pageUrl.startsWith(WebViewRoute.EXAM_LIST.url + "?tab=1&"));
    }
}
