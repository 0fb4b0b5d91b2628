/*
 * Static helpers for saving shared images to the gallery and for app folders. Both save paths, a
 * URL loaded with Glide or a base64 string, end in saveToGallery, which writes a JPEG through
 * MediaStore and reports the outcome with a toast; each failure along either path shows the same
 * failure toast. The folder helpers create directories as needed and return paths, and deleteFile
 * removes a tree bottom-up.
 */
package com.normerex.cat_practice.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.OutputStream;

import toast.ToastUtils;

/**
 * 文件与图片工具：保存分享图到相册、解码 base64 图片、应用的文件目录、递归删除。
 */
public class ImageFileUtils {

    /**
     * Downloads the image and saves it to the gallery; a toast tells how it went.
     */
    public static void saveImageFromUrl(final Context context, String url) {
        // Glide delivers the bitmap on the main thread, so the gallery write in onResourceReady
        // runs there too.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveToGallery(context, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.show("图片保存失败", 0);
            }

            // Nothing to release: the bitmap is not kept after saveToGallery returns.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void saveImageFromBase64(Context context, String base64) {
        Bitmap bitmap = decodeBase64Image(base64);
        if (bitmap == null) {
            ToastUtils.show("图片保存失败", 0);
            return;
        }
        saveToGallery(context, bitmap);
    }

    private static void saveToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert can return null; a null Uri or null stream gets the same failure toast as an
            // exception.
            OutputStream out = uri == null ? null : context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                ToastUtils.show("图片保存失败", 0);
                return;
            }
            try {
                // Quality 100 is the highest JPEG setting; the stream is closed in finally even if
                // compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            ToastUtils.show("图片已保存到相册", 0);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("图片保存失败", 0);
        }
    }

    /**
     * Accepts plain base64 or a data URL ("data:image/png;base64,..."). Null when it can't be
     * decoded.
     */
    public static Bitmap decodeBase64Image(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        int comma = base64.indexOf(',');
        // The prefix is stripped only when the text starts with "data:" and has a comma; e.g.
        // "data:image/png;base64,payload" becomes "payload". Plain base64 has no comma, so it
        // passes through whole.
        String data = base64.startsWith("data:") && comma >= 0 ? base64.substring(comma + 1) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Invalid base64 throws IllegalArgumentException; valid base64 that is not an image
            // makes decodeByteArray return null, and callers treat both the same way.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Where the network check saves its test downloads.
     */
    public static String getAiCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "ai");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The app's own folder on external storage (the internal files folder when there is none).
     */
    public static String getExternalDir(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        // getExternalFilesDir can return null even while storage is mounted, so both cases fall
        // back to getFilesDir.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so only folders recurse; children go first
        // because a folder must be empty before delete succeeds.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * The file name inside dir, with its parent folders made.
     */
    public static File buildFile(String dir, String name) {
        // The name may hold subfolders, e.g. dir "/x" and name "a/b.jpg" makes "/x/a"; the file
        // itself is not created.
        File file = new File(dir, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
