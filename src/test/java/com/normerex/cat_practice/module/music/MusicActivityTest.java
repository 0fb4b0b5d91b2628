/*
 * Opens a book's score list through the Taps helpers. It checks which score is current, what the
 * preview adapter holds, and what reaches the classroom. Back on the list, a non-member is offered
 * membership. A second test opens the recent-scores list from the practice tab and deletes its
 * only entry. Screen text is matched as host.screen renders it, with lines joined by a newline and
 * indented by two spaces.
 */
package com.normerex.cat_practice.module.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.dialog.ClassAlertDialog;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.Taps;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A book's score list and the preview of the score chosen; the recent-scores list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class MusicActivityTest {

    @Test
    public void bookListsItsScoresAndPreviewsTheChosenOne() {
        Host host = new Host();
        Taps.home(host, "13900001101");
        MusicActivity scores = (MusicActivity) Taps.openBook(host, "汤普森系列", "小汤普森简易钢琴教程1");
        String shown = host.screen();
        assertTrue(shown, shown.contains("小汤普森简易钢琴教程1\n  共3首曲目\n  收藏教材"));
        assertTrue(shown, shown.contains("欢乐颂") && shown.contains("玛丽有只小羊羔"));
        // Before any tap, the first score (id 1001) is already currentMusic, and one preview page
        // is in svgAdapter.
        assertEquals(1001, scores.currentMusic.getId());
        // the first score is chosen at once, and its page shows
        assertEquals(View.VISIBLE, scores.recyclerSvg.getVisibility());
        assertEquals(1, scores.svgAdapter.getItemCount());

        Taps.tapText(host, "欢乐颂");
        host.run(1000);
        // Tapping a name moves currentMusic to that score (1001 to 1002) and updates the title,
        // still with one preview page.
        assertEquals(1002, scores.currentMusic.getId());
        assertEquals("欢乐颂", scores.tvMusicName.getText().toString());
        assertEquals(1, scores.svgAdapter.getItemCount());

        // The list's controller is kept so that Taps.back can return to it from the classroom.
        ActivityController<? extends Activity> list = host.current;
        host.tap("img_start");
        host.run(1500);
        ClassRoomActivity room = (ClassRoomActivity) host.current.get();
        assertEquals(1002, room.currentMusic.getId());
        // The classroom receives the chosen score, with trackFrom marking the score-detail page as
        // its origin.
        assertEquals("乐谱详情", room.currentMusic.getTrackFrom());

        // back on the list from the free score's classroom, a non-member is offered membership
        Taps.back(host, list);
        assertTrue(Host.dialog() instanceof ClassAlertDialog);
        // The offer is tied to a member level of 0.
        assertEquals(0, AppUtils.getUser().getMemberLevel());
    }

    @Test
    public void recentScoreIsDeletedAndTheEmptyListCloses() {
        Host host = new Host();
        Taps.home(host, "13900001102");
        Taps.practise(host);
        host.tap("layout_right");   // "更多" on the recent-scores tab
        host.run(1500);
        MusicActivity recent = (MusicActivity) host.current.get();
        // type 102 marks the recent-scores list, and its title and single entry confirm it.
        assertEquals(102, recent.type);
        assertTrue(host.screen().contains("最近练习曲目"));
        assertEquals(1, recent.musicAdapter.data.size());

        // tapText returns whether the text was found; deleting first asks for confirmation.
        assertTrue(Taps.tapText(host, "删除"));
        assertTrue(Taps.tapText(host, "确认删除"));
        host.run(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the only entry leaves the list empty, and the activity finishes itself.
        assertTrue(recent.isFinishing());
    }
}
