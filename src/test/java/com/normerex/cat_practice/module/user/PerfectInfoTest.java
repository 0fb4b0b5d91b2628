/*
 * Robolectric tests of the profile form shown after a new number signs in, which host.signIn
 * returns. The first fills in nickname, gender and birthday, saves, and reopens the same form from
 * the Mine tab in edit mode to see the values read back. The second grants permissions, opens the
 * picture selector, writes a small JPEG to the cache as the picked crop, and feeds it to the form
 * as the selector's result. It then checks that the uploaded URL is saved with the profile on the
 * server. The third checks that an empty form is refused and that skip goes home.
 */
package com.normerex.cat_practice.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.home.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Completing the profile after sign-up, and editing it later from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoTest {

    @Test
    public void profileCompletedAfterSignUpShowsWhenEditedFromMine() {
        Host host = new Host();
        PerfectInfoActivity form = (PerfectInfoActivity) host.signIn("13900000301");
        // the nickname opens for typing once the server says the account is not real-name verified
        assertFalse(form.etNickname.isFocusable());
        host.tap("et_nickname");
        host.run(800);
        assertTrue(form.etNickname.isFocusable());
        host.type("et_nickname", "小雨");
        host.tap("tv_female");
        // The birthday picker is submitted without moving its wheels, so the date it starts on,
        // 2011-01-01, is taken.
        host.tap("layout_birthday");
        host.tap("btnSubmit");
        assertEquals("2011-01-01", form.tvBirthday.getText().toString());
        host.tap("btn_commit");
        // Saving leaves the form for home and shows a success toast.
        assertEquals(HomeActivity.class, host.run(1500).getClass());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        host.tap("ll_mine");
        host.run(500);
        host.tap("img_user_edit");
        // The same form class opens from the Mine tab with its edit title shown, and its fields
        // read back what was saved.
        PerfectInfoActivity edit = (PerfectInfoActivity) host.run(1200);
        assertEquals(View.VISIBLE, edit.layoutEditTitle.getVisibility());
        assertEquals("小雨", edit.etNickname.getText().toString());
        assertTrue(edit.tvFemale.isSelected());
        assertFalse(edit.tvMale.isSelected());
        assertEquals("2011-01-01", edit.tvBirthday.getText().toString());
    }

    @Test
    public void pickedAvatarIsUploadedAndSavedWithTheProfile() throws Exception {
        Host host = new Host();
        PerfectInfoActivity form = (PerfectInfoActivity) host.signIn("13900000302");
        ActivityController<? extends Activity> formScreen = host.current;
        // Granting both permissions on the app's shadow lets the permission checks pass without
        // any request.
        shadowOf(host.app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        host.tap("layout_head");
        host.run(800);
        // the first time, a note on the camera permission comes before the gallery
        host.tap("confirm");
        Activity gallery = host.run(800);
        // Only the package prefix is checked, so any screen of the picture library counts as the
        // gallery.
        assertTrue(gallery.getClass().getName().startsWith("com.luck.picture.lib."));

        // An 8 by 8 pixel JPEG is written to the cache and set below as the picked item's crop
        // path.
        File crop = new File(host.app.getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(crop)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(crop.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // putIntentResult packs the list as a selector result, and receiveResult delivers it to
        // the form as the result of the intent that opened the gallery.
        Intent data = PictureSelector.putIntentResult(result);
        shadowOf(form).receiveResult(gallery.getIntent(), Activity.RESULT_OK, data);
        host.run(1500);
        // After the upload, the form holds a head-image URL from the server.
        assertTrue(form.avatarUrl, form.avatarUrl.startsWith("https://static.media-host.example/head_img/"));

        // The form's saved controller is made current again so the next taps land on the form.
        host.current = formScreen;
        host.tap("tv_male");
        host.tap("btn_commit");
        host.run(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reading the profile straight from the API shows that the avatar URL was saved on the
        // server along with the form.
        BaseResponse<UserBean> info = RetrofitClient.getApiService().getUserPerfectInfo().blockingFirst();
        assertEquals(form.avatarUrl, info.getResult().getHeadIcon());
    }

    @Test
    public void emptyFormIsRefusedAndSkipGoesHome() {
        Host host = new Host();
        PerfectInfoActivity form = (PerfectInfoActivity) host.signIn("13900000303");
        // With nothing filled in, saving shows a toast and the form stays open.
        host.tap("btn_commit");
        host.run(500);
        assertEquals("请至少填写一项哦～", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Skip goes home and finishes the form.
        host.tap("iv_skip");
        assertEquals(HomeActivity.class, host.run(800).getClass());
        assertTrue(form.isFinishing());
    }
}
