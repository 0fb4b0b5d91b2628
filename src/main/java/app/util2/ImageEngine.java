/*
 * Bridges PictureSelector's image engine interface to Glide through one eagerly created shared
 * instance. Plain, folder and grid pictures are loaded into ImageViews, and folder and grid
 * pictures are center-cropped. A long picture is decoded to a bitmap and handed to a
 * SubsamplingScaleImageView, with the loading indicator toggled around the request.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image engine PictureSelector draws its pictures with, backed by Glide. One shared instance.
 */
public class ImageEngine implements com.luck.picture.lib.engine.ImageEngine {
    /**
     * The instance is created when the class loads, so getInstance needs no locking.
     */
    private static final ImageEngine instance = new ImageEngine();

    public static ImageEngine getInstance() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to the lifecycle of that context.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * With a long-image view the picture goes there as a bitmap, which that view can pan and zoom.
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Without a long-image view, the request falls back to a plain load into imageView, and
        // the callback is never used.
        if (longImageView == null) {
            loadImage(context, url, imageView);
            return;
        }
        if (callback != null) {
            callback.onShowLoading();
        }
        // asBitmap is used because the long-image view takes an ImageSource built from a decoded
        // bitmap, not a drawable.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The loading indicator is hidden both on success and in onLoadFailed, so it does
                // not stay up after an error.
                if (callback != null) {
                    callback.onHideLoading();
                }
                longImageView.setImage(ImageSource.cachedBitmap(resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers and grid cells both use a center-cropped load, which fills the cell and
        // trims the overflow.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
