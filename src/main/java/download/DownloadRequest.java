/*
 * Fetches one url into targetFile with OkHttp when the returned Observable is subscribed, and can
 * unpack a ZIP archive into the file's folder. The constructor fixes the default target name.
 * asObservable wraps fetch, the ZIP check and unzip in one callable that is rerun on error. fetch
 * streams the body into a .tmp file and renames it into place, and copy is the byte pump that both
 * fetch and unzip use. Everything runs on the subscribing thread, since execute blocks.
 */
package download;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载一个文件到本地目录（模型文件、TTS 音频），订阅时开始下载，下载完成后发出该文件。
 */
public class DownloadRequest {
    public final String baseUrl;
    public final String url;
    /**
     * Folder the file is saved in.
     */
    public final File cacheDir;
    /**
     * Name the file is saved under (a model file is named by its MD5); null names it after the
     * url.
     */
    public final String hash;
    public final int retries;
    public final int type;
    public final OkHttpClient client;
    /**
     * Where the file goes; callers may point it elsewhere before subscribing.
     */
    public File targetFile;

    public DownloadRequest(String baseUrl, String url, File cacheDir, String hash, int retries, int type,
                           OkHttpClient client) {
        this.baseUrl = baseUrl;
        this.url = url;
        this.cacheDir = cacheDir;
        this.hash = hash;
        this.retries = retries;
        this.type = type;
        this.client = client;
        // Example: the url "models/a.bin" with no hash saves as "a.bin". A url with no slash is
        // used whole, because lastIndexOf gives -1.
        String name = !TextUtils.isEmpty(hash) ? hash : url.substring(url.lastIndexOf('/') + 1);
        this.targetFile = new File(cacheDir, name);
    }

    /**
     * Downloads on subscription. With unzip, a zip archive is also unpacked next to the file.
     */
    public Observable<File> asObservable(final boolean unzip) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                File file = fetch();
                if (unzip && isZip(file)) {
                    unzip(file, file.getParentFile());
                }
                return file;
            }
        }).retry(retries);
    }

    private File fetch() throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new IOException("nothing to download");
        }
        // Relative urls are joined to baseUrl by plain concatenation, so one of the two must
        // supply the slash between them.
        String fullUrl = url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url;
        OkHttpClient httpClient = client != null ? client : new OkHttpClient();
        Response response = httpClient.newCall(new Request.Builder().url(fullUrl).build()).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download " + fullUrl + " failed: " + response.code());
            }
            File file = targetFile;
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Written to a temporary file first, so a broken download never looks complete.
            File temp = new File(file.getPath() + ".tmp");
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                copy(in, out);
            } finally {
                out.close();
                in.close();
            }
            // The old file is removed before the rename. A failed rename throws, which counts as
            // an error for retry.
            if (file.exists()) {
                file.delete();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("cannot save " + file);
            }
            return file;
        } finally {
            response.close();
        }
    }

    private static boolean isZip(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] magic = new byte[4];
            // Compares the first four bytes with the ZIP local file header signature "PK\3\4"; a
            // file shorter than four bytes is not treated as a ZIP.
            return in.read(magic) == 4 && magic[0] == 'P' && magic[1] == 'K' && magic[2] == 3 && magic[3] == 4;
        } finally {
            in.close();
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // An entry whose canonical path resolves outside dir, for example through "..",
                // stops the whole unzip with an IOException. Entries written before it stay on
                // disk.
                if (!out.getCanonicalPath().equals(dir.getCanonicalPath())
                        && !out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent folders are created because an archive may list a file without a
                    // separate directory entry.
                    out.getParentFile().mkdirs();
                    OutputStream os = new FileOutputStream(out);
                    try {
                        // ZipInputStream reports end of stream at the end of the current entry, so
                        // copy writes just that entry.
                        copy(in, os);
                    } finally {
                        os.close();
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
