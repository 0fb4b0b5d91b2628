/*
 * Walks into BookActivity two ways, by the series list from home and by the recent-books link from
 * the practise page, and checks the text that host.screen renders. The first test opens a book and
 * checks MusicActivity's type and book id. The second deletes the only recent book and expects the
 * empty message on the same activity.
 */
package com.normerex.cat_practice.module.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.Taps;
import com.normerex.cat_practice.module.music.MusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A series' books, and the recent books with their delete. */
@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {

    @Test
    public void seriesListsItsBooksAndOpensOne() {
        Host host = new Host();
        Taps.home(host, "13900001001");
        host.tap("ll_series");
        host.run(1000);
        Taps.tapText(host, "哈农系列");
        host.run(1000);
        assertEquals(BookActivity.class, host.current.get().getClass());
        String shown = host.screen();
        // The expected text includes line breaks and indentation, so it also fixes the order:
        // series title, price tag, then book name.
        assertTrue(shown, shown.contains("哈农系列\n  免费\n  哈农钢琴练指法"));

        Taps.tapText(host, "哈农钢琴练指法");
        host.run(1500);
        MusicActivity scores = (MusicActivity) host.current.get();
        // The opened book shows as type 104 and book id 103, with its two scores counted on
        // screen.
        assertEquals(104, scores.type);
        assertEquals(103, scores.bookId);
        assertTrue(host.screen().contains("共2首曲目"));
    }

    @Test
    public void recentBookIsDeleted() {
        Host host = new Host();
        Taps.home(host, "13900001002");
        Taps.practise(host);
        Taps.tapText(host, "最近教材");
        host.run(500);
        host.tap("layout_right");
        host.run(1000);
        BookActivity recent = (BookActivity) host.current.get();
        String shown = host.screen();
        assertTrue(shown, shown.contains("最近练习教材\n  免费\n  删除\n  小汤普森简易钢琴教程1"));

        host.tap("iv_delete");
        Taps.tapText(host, "删除");
        host.run(1000);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().contains("宝贝最近没有练琴哦，快去练习吧~"));
        // The same activity stays current after the delete, now showing the empty-list message.
        assertEquals(recent, host.current.get());
    }
}
