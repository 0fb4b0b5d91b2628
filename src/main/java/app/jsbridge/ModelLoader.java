/*
 * Loads a thresholds table into one of two readers from model JSON found in a model-info cache.
 * The cache is first queried with a null key. If that gives nothing and a path is given, it is
 * queried again with an MD5 key taken from the file at that path, or from an asset of that name
 * when no such file exists. The JSON is parsed with Gson into a ThresholdsBean, and its three
 * segment values go to Reader or GZReader depending on isOffline. Failures are logged or
 * swallowed, never thrown.
 */
package app.jsbridge;

import android.content.Context;
import android.support.v4.media.e_2;
import android.text.TextUtils;

import com.dorrirel.bean.ThresholdsBean;
import com.google.gson.Gson;
import com.normerex.cat_practice.bean.ModelInfoBean;
import com.renratra.pnlclass.algo.GZReader;
import com.renratra.pnlclass.melspec.Reader;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import app.file.FileHelper;
import app.io.FileBytesReader;
import logging.Logger;
import app.record.RecordWriterFactory;

public class ModelLoader {
    public static void loadThresholds(Context context, String path, boolean isOffline) {
        ModelInfoBean info = app.recognize.ModelLoader.getCachedModelInfo(null);
        // The file-based lookup runs only when the null-key lookup found nothing; an empty path
        // leaves info null, so the method does nothing.
        if (info == null && !TextUtils.isEmpty(path)) {
            String name;
            File file = new File(path);
            if (file.exists()) {
                info = app.recognize.ModelLoader.getCachedModelInfo(FileHelper.getFileMd5(file, 0x10));
            } else {
                // A path that is not a file on disk is read as an asset; if opening or reading
                // throws, the outer catch leaves info null.
                name = null;
                try {
                    InputStream is = context.getApplicationContext().getAssets().open(path);
                    FileBytesReader reader = new FileBytesReader(is);
                    byte[] bytes = reader.readBytes();
                    if (!(bytes == null || bytes.length == 0)) {
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(bytes, 0, bytes.length);
                            // Signum 1 keeps the digest positive; toString(16) drops leading
                            // zeros, so the key can be shorter than 32 hex characters.
                            name = new BigInteger(1, md.digest()).toString(16);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // An empty asset or a hashing failure leaves name null, repeating the null-key
                    // query.
                    info = app.recognize.ModelLoader.getCachedModelInfo(name);
                } catch (Exception ex) {
                    // Do Nothing.
                }
            }
        }
        if (info != null) {
            String json = info.getModelJson();
            if (TextUtils.isEmpty(json)) {
                Logger.log("Reader", "json空", "D");
            } else {
                try {
                    ThresholdsBean bean = new Gson().fromJson(json, ThresholdsBean.class);
                    int result = 0;
                    // Both readers get the same three values and return an int that is only
                    // logged.
                    if (isOffline) {
                        result = Reader.setThresholdsTable(bean.getNon_chord_seg(), bean.getSingle_chord_seg(), bean.getMultiple_chord_seg());
                    } else {
                        result = GZReader.setThresholdsTable(bean.getNon_chord_seg(), bean.getSingle_chord_seg(), bean.getMultiple_chord_seg());
                    }
                    Logger.log("Reader", "第一教室阈值设置返回" + result, "D");
                } catch (Exception e) {
                    Logger.log("Reader", e_2.a("第一教室阈值设置失败").append(RecordWriterFactory.getStackTraceString(e)).toString(), "D");
                }
            }
        }
    }

    public static class ModelLoadException extends RuntimeException {
        public ModelLoadException(String str) {
            super(str);
        }

        public ModelLoadException(Throwable th) {
            super(th);
        }
    }

}
