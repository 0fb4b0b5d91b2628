/*
 * Covers ClassRoomActivity: opening a score from a book, the paid check, and the score-switch
 * popup, with Taps helpers doing sign-in and navigation. The w400dp-h900dp qualifier fixes the
 * screen size for every test. The first test also follows the calibration detour: the room starts
 * PianoCalibrationActivity for a result, the test skips it, returns to the room and delivers a
 * cancelled result by hand, and the step practice page then opens. Paid.set marks a number as paid
 * before its Host is created.
 */
package com.normerex.cat_practice.module.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.dialog.ClassAlertDialog;

import com.dorrirel.tfrecognize.RecognizeWebViewActivity;
import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.Taps;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.normerex.cat_practice.module.music.MusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Paid;

/** Open a score in the practice classroom and choose a practice mode; switch score there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class ClassRoomTest {

    @Test
    public void freeScoreOpensAndStepModeStartsAfterTheCalibrationOffer() {
        Taps.quietMedia();
        Host host = new Host();
        Taps.home(host, "13900001301");
        Taps.openBook(host, "汤普森系列", "小汤普森简易钢琴教程1");
        host.tap("img_start");
        host.run(1500);
        // The room's controller is kept because later steps need it while other activities are on
        // top.
        ActivityController<? extends Activity> room = host.current;
        assertEquals(ClassRoomActivity.class, room.get().getClass());
        assertTrue(host.screen().contains("小星星"));

        host.tap("enter_class_btn");    // the first tap closes the novice guide
        host.tap("enter_class_btn");
        host.run(1000);
        assertEquals(PianoCalibrationActivity.class, host.current.get().getClass());
        // The room starts calibration with request code 0, and the same intent is handed back to
        // it below.
        ShadowActivity.IntentForResult asked = shadowOf(room.get()).getNextStartedActivityForResult();
        assertEquals(0, asked.requestCode);

        host.tap("iv_skip");
        Taps.back(host, room);
        // The result is delivered by hand as RESULT_CANCELED with no data, as for a skipped
        // calibration.
        shadowOf(room.get()).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        host.run(1000);
        Activity practice = host.current.get();
        assertEquals(RecognizeWebViewActivity.class, practice.getClass());
        String url = practice.getIntent().getStringExtra("key_url");
        // The URL must name score 1001 and end with the step route, showing that a cancelled
        // calibration still leads into step mode.
        assertTrue(url, url.contains("musicId=1001") && url.endsWith("#/step"));
    }

    @Test
    public void paidScoreAsksAnUnpaidUserToPay() {
        Host host = new Host();
        Taps.home(host, "13900001302");
        Taps.openBook(host, "汤普森系列", "小汤普森简易钢琴教程1");
        Taps.tapText(host, "玛丽有只小羊羔");
        host.tap("img_start");
        host.run(1500);
        assertEquals(MusicActivity.class, host.current.get().getClass());
        // Without payment the room does not open: MusicActivity stays current under a
        // ClassAlertDialog.
        assertTrue(Host.dialog() instanceof ClassAlertDialog);
    }

    @Test
    public void paidScoreOpensForAPaidUser() {
        Paid.set("13900001303");
        Host host = new Host();
        Taps.home(host, "13900001303");
        Taps.openBook(host, "汤普森系列", "小汤普森简易钢琴教程1");
        Taps.tapText(host, "玛丽有只小羊羔");
        host.tap("img_start");
        host.run(1500);
        ClassRoomActivity room = (ClassRoomActivity) host.current.get();
        // For a paid number the room opens on the paid score, id 1003, with canPractice set.
        assertEquals(1003, room.currentMusic.getId());
        assertTrue(room.canPractice);
    }

    @Test
    public void switchPopupOpensAnotherScoreOfTheBookAndTheFavourites() {
        Host host = new Host();
        Taps.home(host, "13900001501");
        Taps.openBook(host, "汤普森系列", "小汤普森简易钢琴教程1");
        host.tap("img_start");
        host.run(1500);
        host.tap("llFavorites");
        host.run(500);
        // The score is favourited first so that it can be found later under favourites.
        assertTrue(host.screen().contains("曲目已收藏"));
        host.tap("tv_switch_music");
        String listed = Taps.texts(Taps.popup(host).getContentView());
        // The popup lists the book's scores in order, with the current marker right after the open
        // score.
        assertTrue(listed, listed.contains("小星星\n当前\n欢乐颂\n玛丽有只小羊羔"));

        assertTrue(Taps.tapInPopup(host, "欢乐颂"));
        host.run(1500);
        ClassRoomActivity room = (ClassRoomActivity) host.current.get();
        assertEquals(1002, room.currentMusic.getId());
        assertTrue(host.screen().contains("欢乐颂"));

        host.tap("tv_switch_music");
        Taps.tapInPopup(host, "我的收藏");
        assertTrue(Taps.tapInPopup(host, "我收藏的曲目"));
        host.run(1500);
        assertEquals(MusicActivity.class, host.current.get().getClass());
        // Choosing the favourited score opens MusicActivity with param_type 103 and score 1001,
        // favourited earlier, as the current one.
        assertEquals(103, host.current.get().getIntent().getIntExtra("param_type", 0));
        assertEquals(1001, ((MusicActivity) host.current.get()).currentMusic.getId());
    }
}
