/*
 * Acts as one RxJava mapping function for three pipelines, chosen by the constructor through kind.
 * Kind 0 parses an SVG file with Sharp, renders it to a white-backed JPEG beside it and emits that
 * file if it is larger than the SVG. Kind 1 streams a ResponseBody to path plus _temp and renames
 * it onto path. Kind 2 reads a model file, passes its bytes to the loader's decrypt and emits a
 * TFLiteBytesInfo. Failures the code detects come back as Observable.error; thrown ones escape
 * unwrapped.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.pixplicity.sharp.FileSharp;
import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SvgParseException;

import app.io.FileBytesReader;
import app.tflite.TFLiteBytesInfo;
import app.tflite.TFLiteFileInfo;
import app.tflite.TFLiteLoader;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class MyCodeView implements Function {
    /**
     * Every kind checks this for null, but only kind 2 calls into it, through decrypt.
     */
    public final Object owner;
    public final int kind;
    /**
     * Holds the Context for kind 0, the destination path for kind 1 and null for kind 2.
     */
    public final Object arg;

    public MyCodeView(TFLiteLoader owner) {
        this.kind = 2;
        this.owner = owner;
        this.arg = null;
    }

    public MyCodeView(ImageLoader2 owner, String path) {
        this.kind = 1;
        this.owner = owner;
        this.arg = path;
    }

    public MyCodeView(ImageLoader2 owner, Context context) {
        this.kind = 0;
        this.owner = owner;
        this.arg = context;
    }


    /**
     * obj must be a File for kind 0, a ResponseBody for kind 1 and a TFLiteFileInfo or null for kind 2.
     * Any other type throws ClassCastException. Every throwable, checked ones included, leaves
     * unwrapped through sneakyThrow.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            int type = this.kind;
            InputStream inputStream = null;
            switch (type) {
                case 0:
                    ImageLoader2 owner = (ImageLoader2) this.owner;
                    Context context = (Context) this.arg;
                    File file = (File) obj;
                    Objects.requireNonNull(owner);
                    // Every "_s" in the name is replaced, so icon_s.svg gives icon_d.svg and
                    // a_s_s.svg gives a_d_d.svg.
                    String drawableName = file.getName().replace("_s", "_d");
                    String drawablePath = file.getParent() + File.separator + drawableName;
                    File drawableFile = new File(drawablePath);
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                    int sharpConfig = Sharp.DEFAULT_DPI;
                    FileSharp sharp = new FileSharp(context, file);
                    Sharp.Options sharpOptions = sharp.options;
                    if (sharpOptions != null) {
                        sharpOptions.screenWidth = screenWidth;
                        sharpOptions.screenHeight = screenHeight;
                    }
                    if (sharpOptions != null) {
                        sharpOptions.dpi = 0;
                    }
                    Pair<Picture, RectF> picturePair;
                    try {
                        // The nested handlers turn an IOException from opening or parsing into
                        // SvgParseException. On any failure they close the stream before
                        // rethrowing the original throwable; a failure while closing replaces it.
                        try {
                            inputStream = sharp.open();
                            picturePair = sharp.parse(inputStream);
                        } catch (IOException e) {
                            throw new SvgParseException(e, 2);
                        }
                    } catch (Throwable t) {
                        if (inputStream != null) {
                            try {
                                sharp.close(inputStream);
                            } catch (IOException e) {
                                throw new SvgParseException(e, 2);
                            }
                        }
                        throw t;
                    }
                    // On success the stream is closed here instead, because the catch block above
                    // runs only on failure.
                    try {
                        sharp.close(inputStream);
                    } catch (IOException e) {
                        throw new SvgParseException(e, 2);
                    }
                    PictureDrawable pictureDrawable = new PictureDrawable((Picture) picturePair.first);
                    RectF rectF = (RectF) picturePair.second;
                    // Left and top are truncated and right and bottom are rounded up, so a right
                    // edge of 99.2 becomes 100.
                    pictureDrawable.setBounds((int) rectF.left, (int) rectF.top, (int) Math.ceil(rectF.right),
                            (int) Math.ceil(((RectF) picturePair.second).bottom));
                    String parent = file.getParent();
                    // A bitmap is rendered only when the _d file does not exist yet, so a result
                    // from an earlier run is reused; its bounds are first reset to the intrinsic
                    // size.
                    if (TextUtils.isEmpty(drawableName) || !new File(parent, drawableName).exists()) {
                        Log.i("LoadImageUtils", "need save drawable");
                        int intrinsicWidth = pictureDrawable.getIntrinsicWidth();
                        int intrinsicHeight = pictureDrawable.getIntrinsicHeight();
                        pictureDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // -1 is opaque white (0xFFFFFFFF), so transparent parts of the SVG come
                        // out white in the JPEG, which has no alpha channel.
                        canvas.drawColor(-1);
                        pictureDrawable.draw(canvas);
                        if (bitmap != null) {
                            // Writing to a _temp file and then renaming means the _d name appears
                            // only after the JPEG has been fully written.
                            File tempFile = new File(drawablePath + "_temp");
                            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            }
                            if (tempFile.exists()) {
                                Log.i("LoadImageUtils", "rename success:" + tempFile.renameTo(drawableFile));
                            }
                        }
                    }
                    // This is a plausibility test: a JPEG no larger than its SVG source is treated
                    // as a failed parse. A _d file reused from an earlier run goes through the
                    // same test.
                    return drawableFile.length() > file.length() ? Observable.just(drawableFile) :
                            Observable.error(new SvgParseException("sharp file size less than svg file " +
                                    "size maybe parse error"));
                case 1:
                    ImageLoader2 imageLoader = (ImageLoader2) this.owner;
                    String path = (String) this.arg;
                    ResponseBody responseBody = (ResponseBody) obj;
                    Objects.requireNonNull(imageLoader);
                    Log.i("LoadImageUtils", "down success");
                    // As in kind 0, data goes to a _temp file first and is renamed onto the real
                    // path only after the copy has finished.
                    String tempPath = path + "_temp";
                    InputStream byteStream = responseBody.byteStream();
                    File savedFile = null;
                    // A null byteStream skips the copy and leaves savedFile null.
                    if (!TextUtils.isEmpty(tempPath) && byteStream != null) {
                        byte[] buffer = new byte[2048];
                        FileOutputStream fileOutputStream = null;
                        try {
                            try {
                                java.io.File tempOutFile = new java.io.File(tempPath);
                                java.io.File parentFile = tempOutFile.getParentFile();
                                // Missing parent folders are created so that the FileOutputStream
                                // can open.
                                if (parentFile != null && !parentFile.exists()) {
                                    parentFile.mkdirs();
                                }
                                fileOutputStream = new FileOutputStream(tempOutFile);
                                while (true) {
                                    int read = byteStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                }
                                fileOutputStream.flush();
                                try {
                                    byteStream.close();
                                } catch (Exception e) {
                                    Log.e("saveFile", e.getMessage());
                                }
                                try {
                                    fileOutputStream.close();
                                } catch (Exception e) {
                                    Log.e("saveFile", e.getMessage());
                                }
                                savedFile = tempOutFile;
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    byteStream.close();
                                } catch (Exception closeError) {
                                    Log.e("saveFile", closeError.getMessage());
                                }
                                if (fileOutputStream != null) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (Exception closeError) {
                                        Log.e("saveFile", closeError.getMessage());
                                    }
                                }
                            }
                        } catch (Throwable t) {
                            try {
                                byteStream.close();
                            } catch (Exception closeError) {
                                Log.e("saveFile", closeError.getMessage());
                            }
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (Exception closeError) {
                                    Log.e("saveFile", closeError.getMessage());
                                }
                            }
                            throw t;
                        }
                    }
                    // This File is returned whether or not the download was saved and renamed.
                    File targetFile = new File(path);
                    if (savedFile != null && savedFile.exists()) {
                        Log.i("LoadImageUtils", "rename success:" + savedFile.renameTo(targetFile));
                    }
                    return targetFile;
                default:
                    // Any kind other than 0 or 1 lands here; the constructors only create kind 2.
                    TFLiteLoader loader = (TFLiteLoader) this.owner;
                    androidx.camera.core.impl.f_2.a(this.arg);
                    TFLiteFileInfo fileInfo = (TFLiteFileInfo) obj;
                    Objects.requireNonNull(loader);
                    // A null info is reported as an error value rather than thrown.
                    if (fileInfo == null) {
                        return Observable.error(new NullPointerException("file is null or not exists or md5 check failed"));
                    }
                    byte[] bytes = new FileBytesReader(fileInfo.file).readBytes();
                    // A null result from FileBytesReader is reported as an empty file.
                    if (bytes == null) {
                        return Observable.error(new NullPointerException(fileInfo.file.getAbsolutePath() + " " +
                                "size is zero"));
                    }
                    try {
                        // A decrypt failure is printed and emitted as a RuntimeException that
                        // carries only the original message.
                        return Observable.just(new TFLiteBytesInfo(loader.decrypt(bytes), fileInfo.type, fileInfo.file.getAbsolutePath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return Observable.error(new RuntimeException(e.getMessage()));
                    }
            }
        } catch (Throwable error) {
            // Writing throw before the call lets the compiler see that this path ends; sneakyThrow
            // itself never returns.
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the compiler accepts throwing a checked type
        // without a throws clause, and the same object is rethrown at runtime.
        throw (T) thrown;
    }
}
