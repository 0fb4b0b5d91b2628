/*
 * Robolectric tests of the search screen, reached from home through the series tab and the search
 * icon, on a tall 900dp screen. The first test searches a keyword and checks both book and score
 * results. It opens a book and returns through Taps.back to the saved search controller, then uses
 * the score tab: one score starts a lesson, while another keeps search current and shows a
 * ClassAlertDialog. The second test checks the empty-keyword toast, the history a hot word
 * creates, and clearing that history.
 */
package com.normerex.cat_practice.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.dialog.ClassAlertDialog;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.Taps;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.module.music.MusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search scores and text-books. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class SearchTest {

    static SearchActivity openSearch(Host host, String phone) {
        Taps.home(host, phone);
        host.tap("ll_series");
        host.run(1000);
        host.tap("iv_search");
        host.run(1000);
        return (SearchActivity) host.current.get();
    }

    @Test
    public void keywordFindsBooksAndScoresAndAFreeScoreOpensButAPaidOneAsksToPay() {
        Host host = new Host();
        SearchActivity search = openSearch(host, "13900002001");
        // The search controller is kept so Taps.back can return to it after each screen the test
        // opens.
        ActivityController<? extends Activity> searchScreen = host.current;
        host.type("et_search", "小星星");
        host.tap("tv_search");
        host.run(1000);
        String shown = host.screen();
        assertTrue(shown, shown.contains("小汤普森简易钢琴教程1") && shown.contains("中央音乐学院钢琴考级一级"));
        Taps.tapText(host, "中央音乐学院钢琴考级一级");
        host.run(1500);
        // The opened music activity must carry bookId 105, which shows the tapped title passed its
        // book along.
        assertEquals(105, ((MusicActivity) host.current.get()).bookId);
        Taps.back(host, searchScreen);

        // The score tab makes 1001 the current score and shows it as the single item of the SVG
        // list.
        host.tap("btn_music");
        host.run(1500);
        shown = host.screen();
        assertTrue(shown, shown.contains("快乐的小星星"));
        assertEquals(1001, search.currentMusic.getId());
        assertEquals(View.VISIBLE, search.recyclerSvg.getVisibility());
        assertEquals(1, search.svgAdapter.getItemCount());
        // Starting the selected score opens the classroom on that same score.
        host.tap("img_start");
        host.run(1500);
        assertEquals(1001, ((ClassRoomActivity) host.current.get()).currentMusic.getId());

        Taps.back(host, searchScreen);
        // Tapping this title selects score 1010; starting it leaves search as the current screen
        // and shows the class alert dialog instead.
        Taps.tapText(host, "快乐的小星星");
        host.run(1000);
        assertEquals(1010, search.currentMusic.getId());
        host.tap("img_start");
        host.run(1500);
        assertEquals(search, host.current.get());
        assertTrue(Host.dialog() instanceof ClassAlertDialog);
    }

    @Test
    public void hotWordsSearchHistoryIsKeptAndCleared() {
        Host host = new Host();
        openSearch(host, "13900002002");
        // An empty keyword is refused with a toast, and with no history yet the history area shows
        // its empty note.
        host.tap("tv_search");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().contains("暂无搜索记录"));

        // Tapping a hot word searches it. Emptying the field then brings back the history, which
        // now lists that word under its header and clear button.
        Taps.tapText(host, "欢乐颂");
        host.run(1000);
        assertTrue(host.screen().contains("欢乐颂"));
        host.type("et_search", "");
        host.run(1000);
        String shown = host.screen();
        assertTrue(shown, shown.contains("搜索历史\n  清空\n  欢乐颂"));

        // The clear button empties the history, so the empty note comes back.
        host.tap("tv_delete");
        host.run(1000);
        assertTrue(host.screen().contains("暂无搜索记录"));
    }
}
