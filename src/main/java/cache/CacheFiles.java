/*
 * Resolves download cache locations under the app's cache directory, creating a type's folder on
 * first use.
 */
package cache;

import android.content.Context;

import java.io.File;

/**
 * 下载缓存的位置：按类型分目录（3 为 TTS 音频），文件名取 url 的 MD5。
 */
public class CacheFiles {

    public static File getCacheDir(Context context, int type) {
        // Type 3 maps to "tts"; any other type gets "download" plus its number, e.g. type 1
        // becomes "download1".
        File dir = new File(context.getCacheDir(), type == 3 ? "tts" : "download" + type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCacheFile(Context context, String url, int type) {
        return new File(getCacheDir(context, type), new Md5FileNameGenerator().generate(url));
    }
}
