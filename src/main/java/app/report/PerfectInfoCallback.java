package app.report;

import com.normerex.cat_practice.module.user.PerfectInfoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.tbruyelle.rxpermissions2.Permission;

import app.dialog.ConfirmCallbackDialog;
import app.util2.ImageEngine;
import io.reactivex.functions.Consumer;
import java.util.Objects;
import toast.ToastUtils;

/**
 * Acts both as the confirm action of a dialog and as the consumer of the permission result; the
 * mode argument is not stored.
 */
public final class PerfectInfoCallback implements ConfirmCallbackDialog.ConfirmCallback, Consumer {
    public final PerfectInfoActivity activity;

    public PerfectInfoCallback(PerfectInfoActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PerfectInfoActivity activity = this.activity;
        int i = PerfectInfoActivity.DEFAULT_VALUE;

        // Confirming only starts the permission request; the gallery opens later, when the result
        // reaches accept.
        activity.requestPermissions();
    }

    @Override
    public void accept(Object obj) {
        PerfectInfoActivity activity = this.activity;
        Permission result = (Permission) obj;
        int i = PerfectInfoActivity.DEFAULT_VALUE;
        Objects.requireNonNull(activity);
        // Granted opens a single-image gallery with a square crop and compression, and the choice
        // returns to the activity under request code 188.
        if (result.granted) {
            PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
            animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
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
            // Denied, but the system can still ask again, so the user is asked to allow it.
            ToastUtils.show("请同意打开相机和相册权限", 0);
        } else {
            // Denied permanently, so only system settings can grant it now.
            ToastUtils.show("去设置中打开相机和相册权限", 0);
        }
    }
}
