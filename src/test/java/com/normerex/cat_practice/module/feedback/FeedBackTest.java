/*
 * Tests FeedBackActivity, opened from the Mine page through MineSteps. The full path picks the
 * first problem type, types text, adds one photo and sends. The photo step passes through an
 * explanation dialog, granted permissions and a gallery result fed back by hand, and the sent
 * request is then found in the server log. The second test checks the two validation toasts in
 * order, and that closing with input asks first: the left button keeps the page and the right one
 * closes it.
 */
package com.normerex.cat_practice.module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import app.dialog.ConfirmCallbackDialog;
import app.dialog.InfoDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.module.user.MineSteps;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Problem feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void feedbackWithATypeTextAndAPhotoIsSent() throws Exception {
        Host host = new Host();
        MineSteps.openMine(host, "13711110004");
        FeedBackActivity feedback = (FeedBackActivity) MineSteps.open(host, "layout_feedback");
        // Row 0 is the type that the sent request carries as options [1].
        MineSteps.row(feedback.rvFeed, 0).performClick();
        host.type("et_feed", "琴声识别不出来");
        // The typed text has seven characters, so the counter reads 7 of the 200 allowed.
        assertEquals("7/200", feedback.tvCounts.getText().toString());

        // the photo: explanation first, then the permission, then the gallery's pick comes back
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.tap("add_photo");
        assertTrue(Host.dialog() instanceof ConfirmCallbackDialog);
        host.tap("confirm");
        ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The page opens the picker with request code 188, and the same intent is returned with
        // one picked image.
        assertEquals(188, gallery.requestCode);
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(photo(feedback)));
        // photoAdapter now holds that single image.
        assertEquals(1, feedback.photoAdapter.data.size());

        host.tap("btn_commit");
        host.run(3000);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        String sent = null;
        // The loop keeps the last log line that names both the feedback endpoint and the typed
        // text, so a repeated send is judged by its latest request.
        for (String line : Files.readAllLines(Paths.get("target/stub-server.log"), StandardCharsets.UTF_8)) {
            sent = line.contains("v1/index/saveFeedBack") && line.contains("琴声识别不出来") ? line : sent;
        }
        // The request must carry an image path starting with image/ and the chosen type as options
        // [1].
        assertTrue(sent, sent != null && sent.contains("\"feedbackImages\":[\"image/") && sent.contains("\"options\":[1]"));
    }

    @Test
    public void feedbackNeedsATypeAndTextAndAsksBeforeDroppingInput() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110005");
        FeedBackActivity feedback = (FeedBackActivity) MineSteps.open(host, "layout_feedback");
        host.tap("btn_commit");
        // Type is checked before text: with neither filled in, only the type message shows.
        assertEquals("请选择您遇到的问题类型", ShadowToast.getTextOfLatestToast());
        MineSteps.row(feedback.rvFeed, 2).performClick();
        host.tap("btn_commit");
        assertEquals("请填写问题详情", ShadowToast.getTextOfLatestToast());

        host.tap("iv_close");
        assertTrue(Host.dialog() instanceof InfoDialog);
        assertFalse(feedback.isFinishing());
        // left_button keeps the page and its input; the second close then goes through
        // right_button, which finishes the page.
        host.tap("left_button");
        assertFalse(feedback.isFinishing());
        host.tap("iv_close");
        host.tap("right_button");
        assertTrue(feedback.isFinishing());
    }

    /**
     * Writes a real 40 by 30 PNG to the cache and points all three LocalMedia paths at it, so
     * whichever path the page reads finds the file.
     */
    private static List<LocalMedia> photo(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "piano.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setAndroidQToPath(file.getAbsolutePath());
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return list;
    }
}
