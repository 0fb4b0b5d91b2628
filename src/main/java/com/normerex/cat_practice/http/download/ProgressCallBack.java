/*
 * Base class for a download listener that also owns the target location. saveFile writes the body
 * there chunk by chunk and calls progress after each chunk, while onSuccess and onError are left
 * to subclasses.
 */
package com.normerex.cat_practice.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * description: 下载回调，saveFile 把响应体写到 destFileDir/destFileName 并报告进度
 */
public abstract class ProgressCallBack {
    /**
     * 本地文件存放路径
     */
    private final String destFileDir;
    /**
     * 文件名
     */
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(Object o);

    public abstract void onError(Throwable e);

    /**
     * 下载进度，total 未知时为 -1
     */
    public abstract void progress(long progress, long total);

    /**
     * 保存响应体到本地文件。失败时抛出 IOException，由订阅者交给 onError
     */
    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        // Checking isDirectory after a failed mkdirs still accepts a folder created at the same
        // moment elsewhere.
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("mkdirs failed: " + destFileDir);
        }
        File file = new File(dir, destFileName);
        // contentLength is -1 when the server sends no length, and that -1 is passed to progress
        // as total.
        long total = body.contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Called once per read of up to 8192 bytes with the running sum; e.g. a 20000-byte
                // body ends with progress(20000, 20000).
                progress(sum, total);
            }
            fos.flush();
        } finally {
            body.close();
        }
    }
}
