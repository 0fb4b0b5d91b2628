/*
 * Callback object for the profile-editing screen. It continues a confirm dialog by asking for
 * permissions, and it opens a single-image gallery with cropping once permission is granted. It
 * also fills the birthday text from the picker and binds the picker's buttons. Each method writes
 * to or calls into the activity it was built with.
 */
package app.report;

import com.normerex.cat_practice.module.user.PerfectInfoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.tbruyelle.rxpermissions2.Permission;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.normerex.cat_practice.utils.AppUtils;

import android.view.View;

import app.dialog.ConfirmCallbackDialog;
import app.util2.ImageEngine;
import io.reactivex.functions.Consumer;
import java.util.Date;
import java.util.Objects;
import toast.ToastUtils;

/**
 * Acts as the confirm action of a dialog, the consumer of the permission result and the birthday
 * picker's result and layout hooks; the mode argument is not stored.
 */
public final class PerfectInfoCallback implements ConfirmCallbackDialog.ConfirmCallback, Consumer, OnTimeSelectListener, CustomListener {
    public final PerfectInfoActivity activity;

    public PerfectInfoCallback(PerfectInfoActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PerfectInfoActivity activity = this.activity;
        int i = PerfectInfoActivity.DEFAULT_VALUE;

        // Only asks the activity to request permissions; confirming has no other effect here.
        activity.requestPermissions();
    }

    /**
     * Three outcomes: granted opens the gallery; denied with a rationale allowed shows a toast
     * asking the user to grant camera and album access; denied otherwise shows a toast pointing to
     * the settings.
     */
    @Override
    public void accept(Object obj) {
        PerfectInfoActivity activity = this.activity;
        Permission result = (Permission) obj;
        int i = PerfectInfoActivity.DEFAULT_VALUE;
        // Throws NullPointerException here if the activity is null, before the gallery is opened
        // with it.
        Objects.requireNonNull(activity);
        if (result.granted) {
            // One animation pair is applied to all of the picker window's transitions.
            PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
            animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
            // selectionMode(1), cropping at a 1:1 ratio and compression give one square image. It
            // comes back through the activity's result handling under request code 188.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngine.getInstance())
                    .isWeChatStyle(true)
                    .selectionMode(1)
                    .isEnableCrop(true)
                    .isCompress(true)
                    .withAspectRatio(1, 1)
                    .setPictureWindowAnimationStyle(animationStyle)
                    .forResult(188);
        } else if (result.shouldShowRequestPermissionRationale) {
            ToastUtils.show("请同意打开相机和相册权限", 0);
        } else {
            ToastUtils.show("去设置中打开相机和相册权限", 0);
        }
    }

    /**
     * The birthday picker's result, shown as yyyy-MM-dd; saving reads it back from tvBirthday.
     */
    @Override
    public void onTimeSelect(Date date, View view) {
        activity.tvBirthday.setText(AppUtils.formatDate(date));
    }

    /**
     * Binds the picker layout's own buttons: submit takes the date and closes, cancel only closes.
     */
    @Override
    public void customLayout(View view) {
        // Each button gets its own PerfectInfoClickListener, with mode 0 or 1. The ids come from
        // the app's R, not from the picker library's R imported above.
        view.findViewById(com.normerex.cat_practice.R.id.btnSubmit).setOnClickListener(new PerfectInfoClickListener(activity, 0));
        view.findViewById(com.normerex.cat_practice.R.id.btnCancel).setOnClickListener(new PerfectInfoClickListener(activity, 1));
    }
}
