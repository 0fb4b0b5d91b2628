/*
 * Bottom popup that shares content described by a ShareBean through shareHelper, or saves its
 * image after a storage permission request. setShareData must run first: it stores the share type
 * and bean, shows only the buttons the bean lists and loads the preview image. A share click picks
 * a bitmap source, the image URL through Glide or else the Base64 data, and dispatchShare sends it
 * either as an image or as a web page. Showing the popup starts an alternating dim-and-restore
 * alpha animation on the host Activity's window.
 */
package com.normerex.cat_practice.widget.popup;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.d_2;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.ShareBean;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.utils.ImageFileUtils;

import app.util2.FloatAnimator;
import app.util2.WeChatShare;

import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import listener.DismissListener;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 分享弹窗
 */
public class SharePopup extends PopupWindow {
    public static final int defaultShare = 0;

    public ShareBean shareBean;
    public Context context;
    public float alpha = 1.0f;
    public FloatAnimator animator;
    // 下一次动画是否为恢复窗口亮度
    public boolean fadingOut = false;
    public WeChatShare shareHelper;
    /**
     * Compared with ShareBean.IMAGE to choose image-only sharing; any other value shares a web
     * page.
     */
    public String shareType;

    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(R.id.bt_save)
    public TextView btSave;
    @BindView(R.id.bt_friend)
    public TextView btFriend;
    @BindView(R.id.bt_circle)
    public TextView btCircle;

    public SharePopup(Context context) {
        super(context);
        this.context = context;
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_share, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAnimationBottom);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new DismissListener(this));
        // One share helper is created per popup and reused for every share.
        shareHelper = new WeChatShare(context);
        animator = new FloatAnimator();
    }

    /**
     * shareType and data must be non-null, since both are dereferenced without checks.
     */
    public void setShareData(String shareType, ShareBean data) {
        this.shareType = shareType;
        this.shareBean = data;
        // All three buttons are hidden first, so only the types named in the list become visible.
        // For example, ["wechat", "saveImage"] shows btFriend and btSave and keeps btCircle
        // hidden. Unknown entries are ignored, a repeated entry just sets VISIBLE again, and a
        // null or empty list leaves no share button visible.
        btSave.setVisibility(View.GONE);
        btFriend.setVisibility(View.GONE);
        btCircle.setVisibility(View.GONE);
        List<String> shareTypeArr = (List<String>) data.getType();
        if (shareTypeArr != null && shareTypeArr.size() > 0) {
            for (int i = 0; i < shareTypeArr.size(); i++) {
                if (shareTypeArr.get(i).equals("saveImage")) {
                    btSave.setVisibility(View.VISIBLE);
                } else if (shareTypeArr.get(i).equals("wechat")) {
                    btFriend.setVisibility(View.VISIBLE);
                } else if (shareTypeArr.get(i).equals("friendCircle")) {
                    btCircle.setVisibility(View.VISIBLE);
                }
            }
        }
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            String imageUrl = data.getImageUrl();
            // The load is skipped when AppUtils.isContextValid rejects the context, and the image
            // view then keeps whatever it showed before.
            if (AppUtils.isContextValid(context)) {
                RequestBuilder request = Glide.with(context).asDrawable();
                request.load(imageUrl);
                request.into(iv);
            }
        }
        // The preview is shown only for image shares, even though it is loaded whenever a URL is
        // present.
        if (shareType.equals(ShareBean.IMAGE)) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_circle, R.id.bt_friend, R.id.bt_save, R.id.bt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_circle:
                // bt_circle passes toFriend false and bt_friend passes true; the flag reaches
                // shareHelper unchanged.
                share(false);
                // dismiss runs as soon as share returns. For a URL image the Glide load is still
                // pending at that point, and its callbacks call dismiss again when the load
                // finishes.
                dismiss();
                break;
            case R.id.bt_friend:
                share(true);
                dismiss();
                break;
            case R.id.bt_save:
                // The context must be a FragmentActivity for RxPermissions. requestEachCombined
                // emits one combined result for the requested permission to the subscriber, and
                // this branch does not dismiss the popup.
                new RxPermissions((FragmentActivity) context)
                        .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new d_2(this));
                break;
            case R.id.bt_cancel:
                dismiss();
                break;
        }
    }

    /**
     * A non-empty image URL takes priority and is loaded asynchronously as a Bitmap; otherwise
     * non-empty Base64 data is decoded synchronously. If both are empty, nothing is shared.
     */
    public final void share(final boolean toFriend) {
        if (!TextUtils.isEmpty(shareBean.getImageUrl())) {
            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
            request.load(shareBean.getImageUrl());
            request.into(new CustomTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    Bitmap bmp = (Bitmap) resource;
                    dispatchShare(toFriend, shareType, shareBean, bmp);
                    SharePopup.this.dismiss();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // When the download fails, the launcher icon is shared instead, so the share
                    // still goes ahead with a bitmap.
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    dispatchShare(toFriend, shareType, shareBean, bmp);
                    SharePopup.this.dismiss();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else if (!TextUtils.isEmpty(shareBean.getImageBase64())) {
            Bitmap bmp = ImageFileUtils.decodeBase64Image(shareBean.getImageBase64());
            dispatchShare(toFriend, shareType, shareBean, bmp);
            dismiss();
        }
    }

    /**
     * Image shares send only the bitmap; every other type sends the title, description, bitmap and
     * jump URL as a web page.
     */
    public final void dispatchShare(boolean toFriend, String shareType, ShareBean shareData, Bitmap bmp) {
        if (shareType.equals(ShareBean.IMAGE)) {
            shareHelper.shareImage(toFriend, bmp);
        } else {
            shareHelper.shareWebpage(toFriend, shareData.getTitle(), shareData.getDescription(), bmp, shareData.getJumpUrl());
        }
    }

    /**
     * The value runs from 0.5 to 1.0 in 200 ms. With fadingOut false, alpha = 1.5 - value dims the
     * window from 1.0 to 0.5; with it true, alpha = value restores it from 0.5 to 1.0. onEnd flips
     * the flag for the next run.
     */
    public final void startAlphaAnimation() {
        animator.startValue = 0.5f;
        animator.endValue = 1.0f;
        animator.duration = 200L;
        animator.updateListener = new FloatAnimator.OnFloatUpdateListener() {
            @Override
            public void onUpdate(float value) {
                alpha = fadingOut ? value : 1.5f - value;
                // The context must be an Activity here, or the cast throws on the first frame.
                Activity activity = (Activity) context;
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = alpha;
                activity.getWindow().setAttributes(lp);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        };
        animator.endListener = new FloatAnimator.OnAnimationEndListener() {
            @Override
            public void onEnd(Animator animator) {
                fadingOut = !fadingOut;
            }
        };
        animator.start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Because the animation starts after super.showAtLocation, the popup is already showing
        // when dimming begins.
        startAlphaAnimation();
    }
}
