/*
 * Robolectric tests that drive the season ranking screen through Host taps and timed runs against
 * a stub backend. openRanking walks from home through a book's score into the ranking screen and
 * returns that activity, so tests can read its fields directly. The first test drops the user out
 * of the ranking and checks that the list closes up around the gap. The second starts unranked,
 * joins, and switches to last season. The third adds 24 scores through Backstage so the list needs
 * two pages, and removes them in a finally block so later tests see the stub's usual data.
 */
package com.normerex.cat_practice.module.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.Taps;
import com.normerex.cat_practice.bean.SeasonRankBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backstage;

/** A score's season ranking, dropping out of it, and joining the rankings from there. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    /**
     * Each host.run after a tap lets the screen that tap opened load before the next tap looks for
     * a view. The cast relies on the last tap leaving the ranking activity current.
     */
    static RankingActivity openRanking(Host host, String phone) {
        Taps.home(host, phone);
        Taps.openBook(host, "汤普森系列", "小汤普森简易钢琴教程1");
        host.tap("img_start");
        host.run(1500);
        host.tap("rl_ranking");
        host.run(1500);
        return (RankingActivity) host.current.get();
    }

    @Test
    public void myRankShowsAndIDropOutOfIt() {
        Host host = new Host();
        RankingActivity ranking = openRanking(host, "13900001601");
        String shown = host.screen();
        // The screen text puts each view on its own indented line, so a row's rank, nickname and
        // score appear as consecutive lines. The first check finds the user's pinned row; the
        // second finds the list's first three rows in order.
        assertTrue(shown, shown.contains("2\n  琴友1601（我）\n  92"));
        assertTrue(shown, shown.contains("1\n  琴童小明\n  96\n  2\n  琴友1601（我）\n  92\n  3\n  音符朵朵\n  88"));

        // Leaving takes two taps, the exit button and then the confirm button of the dialog it
        // opens; the run afterwards lets the ranking reload.
        host.tap("bt_exit_rank");
        host.tap("bt_confirm");
        host.run(1500);
        shown = host.screen();
        assertTrue(shown, shown.contains("暂无排名\n  琴友1601（我）\n  暂无成绩"));
        assertTrue(shown, shown.contains("1\n  琴童小明\n  96\n  2\n  音符朵朵\n  88"));
        // Once out, 92 appears nowhere on screen and the player behind moves up from 3 to 2; the
        // exit button hides since there is nothing left to leave.
        assertFalse(shown, shown.contains("92"));
        assertEquals(View.GONE, ranking.btExitRank.getVisibility());
    }

    @Test
    public void lastSeasonShowsAndJoiningTheRankingsIsOffered() {
        Host host = new Host();
        RankingActivity ranking = openRanking(host, "13900001602");
        // This account starts outside the rankings, so its pinned row shows no rank and no score.
        assertTrue(host.screen().contains("暂无排名\n  琴友1602（我）\n  暂无成绩"));
        host.tap("bt_open_rank");
        host.run(500);
        // Joining shows a toast and hides the join button straight away.
        assertEquals("已开启排行榜，可在我的-设置内关闭排行榜", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ranking.btOpenRank.getVisibility());

        // The last-season tab loads its own list, whose first row is checked.
        host.tap("ll_last_season");
        host.run(1000);
        String shown = host.screen();
        assertTrue(shown, shown.contains("1\n  小钢琴家\n  91"));
    }

    @Test
    public void droppingOutAfterTheSecondPageListsTheFirstPageOnce() {
        Host host = new Host();
        // 24 more players this season, the user first among them: the list takes two pages
        List<JsonObject> players = new ArrayList<>();
        // Index 0 carries the test user's phone in international form, so that score belongs to
        // the signed-in account; the others get user ids 91001 to 91023. Scores fall from 80 at i
        // = 0 to 57 at i = 23.
        for (int i = 0; i < 24; i++) {
            JsonObject score = new JsonObject();
            if (i == 0) {
                score.addProperty("phone", "+8613900001603");
            } else {
                score.addProperty("userId", 91000 + i);
            }
            score.addProperty("nickname", "琴友" + i);
            score.addProperty("headIcon", "https://static.media-host.example/img/user-90001.png");
            score.addProperty("musicId", 1001);
            score.addProperty("score", 80 - i);
            score.addProperty("season", 0);
            players.add(score);
            // Passing true adds each score to the stub and the finally block passes false for the
            // same objects, so players must hold every score that was added.
            Backstage.rankScore(score, true);
        }
        try {
            RankingActivity ranking = openRanking(host, "13900001603");
            RankFragment list = ranking.currentFragment;
            // The first page holds 20 rows. Scrolling to the last row and running loads the next
            // page, so more than 20 rows are present before the user drops out.
            assertEquals(20, list.adapter.data.size());
            list.rv.smoothScrollToPosition(list.adapter.getItemCount() - 1);
            host.run(1500);
            assertTrue(list.adapter.data.size() > 20);

            host.tap("bt_exit_rank");
            host.tap("bt_confirm");
            host.run(1500);
            // After dropping out, the list reloads. Set.add returns false on a rank already seen,
            // so a page listed twice fails here, and 20 distinct ranks means only the first page
            // remains.
            Set<Integer> ranks = new HashSet<>();
            for (SeasonRankBean row : list.adapter.data) {
                assertTrue("rank " + row.getRank() + " twice", ranks.add(row.getRank()));
            }
            assertEquals(20, ranks.size());
        } finally {
            for (JsonObject score : players) {
                Backstage.rankScore(score, false);
            }
        }
    }
}
