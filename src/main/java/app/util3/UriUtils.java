/*
 * File, URI and network helpers built on Android's ContentResolver and ConnectivityManager.
 * isNetworkAvailable reads the static appContext, which the caller must set before use.
 */
package app.util3;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class UriUtils {
    /**
     * 判断Uri内容对应的形式是否可读。
     *
     * @param uri    一般是Content Provider对应的uri
     * @param client like this: getContext().getContentResolver()
     * @return true/false
     */
    public static boolean isUriReadable(Uri uri, ContentResolver client) {
        ParcelFileDescriptor targetPfd = null;
        try {
            // Opening the descriptor is the readability test itself, and it is closed straight
            // away since only success matters.
            targetPfd = client.openFileDescriptor(uri, "r");
            targetPfd.close();
            return true;
        } catch (FileNotFoundException e) {
            //文件已经不可访问
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // FileNotFoundException and SecurityException are caught first and give false. Any
            // other IOException can only come from close, after the open succeeded, so true is
            // returned.
            e.printStackTrace();
            return true;
        }
        return false;
    }

    public static byte[] toUtf8Bytes(String s) {
        return s.getBytes(Charset.forName("UTF-8"));
    }

    public static long getUriSize(Uri fileUri, ContentResolver resolver) {
        final String scheme = fileUri.getScheme();
        // Content URIs have no size to query here, so the whole stream is read and its bytes
        // counted. Any failure gives -1.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            long size = -1;
            InputStream fileInputStream = null;
            try {
                fileInputStream = resolver.openInputStream(fileUri);
                size = 0;
                byte[] buffer = new byte[8192];
                int read;
                while ((read = fileInputStream.read(buffer)) != -1) {
                    size += read;
                }
            } catch (Exception e) {
                e.printStackTrace();
                size = -1;
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return size;
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            // For file URIs, File.length returns 0 for a missing file, so 0 can mean either empty
            // or absent.
            File file = new File(fileUri.getPath());
            return file.length();
        }
        // Any other scheme returns -1, meaning unknown.
        return -1;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 检查网络连接状态
     *
     * @return 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        if (appContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            }
        }
        // When appContext or the connectivity service is unavailable, the network is assumed to be
        // up, so true is returned.
        return true;
    }

    public static Context appContext;
}
