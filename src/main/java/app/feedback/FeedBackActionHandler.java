/*
 * Handles three feedback-screen callbacks in one object: toggling a question type's check state,
 * turning a dialog confirmation into a camera permission request, and reacting to that
 * permission's result. A granted result opens an image-only gallery picker whose selection returns
 * to the activity under request code 188, while a denial only shows a toast.
 */
package app.feedback;

import android.widget.Toast;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.FeedBackQTBean;
import com.normerex.cat_practice.module.feedback.FeedBackActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import io.reactivex.functions.Consumer;
import app.ui.callback.ViewHolderUpdater;
import app.dialog.ConfirmCallbackDialog;
import app.util2.ImageEngine;
import com.tbruyelle.rxpermissions2.Permission;
import toast.ToastUtils;

public class FeedBackActionHandler implements ConfirmCallbackDialog.ConfirmCallback, ViewHolderUpdater<FeedBackQTBean>, Consumer<Permission> {

    public final FeedBackActivity activity;

    public FeedBackActionHandler(FeedBackActivity feedBackActivity, int type) {
        this.activity = feedBackActivity;
    }

    @Override
    public void bind(ViewHolder holder, FeedBackQTBean item, int position) {
        // Flips the tapped item's flag in place, then redraws the whole adapter rather than one
        // row; position is not used.
        item.setCheck(!item.isCheck());
        activity.questionTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirm() {
        activity.requestCameraPermission();
    }

    @Override
    public void accept(Permission permissionResult) {
        if (permissionResult.granted) {
            // The picker slides up on open and down on close; with two images already chosen,
            // maxSelectNum becomes 4 - 2 = 2.
            PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
            style.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
            // at most four images in total
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngine.getInstance())
                    .isWeChatStyle(true)
                    .maxSelectNum(4 - activity.selectedMedia.size())
                    .isCompress(true)
                    .setPictureWindowAnimationStyle(style)
                    .forResult(188);
        } else if (permissionResult.shouldShowRequestPermissionRationale) {
            // Denied, but the system will still show a rationale, so the toast asks the user to
            // allow camera and album access.
            ToastUtils.show("请同意打开相机和相册权限", Toast.LENGTH_SHORT);
        } else {
            // Denied with no rationale available, so the toast points the user to system settings
            // instead.
            ToastUtils.show("去设置中打开相机和相册权限", Toast.LENGTH_SHORT);
        }
    }
}
