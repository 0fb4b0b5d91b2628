/*
 * Serves locally downloaded files to a Tencent smtt WebView as WebResourceResponse objects instead
 * of network loads. Courseware items come from an OffLineWebBean stored in SpManager under a key
 * chosen by the music label at construction. They are matched by exact remote URL and opened from
 * cacheDir/<piano|guzheng>/classroom_web/<item path>. Music score files are found by scanning a
 * musicJson directory for a file named after the URL-encoded request URL. Callers check findItem
 * or findCachedFile before asking for a response, and both open methods return null when the file
 * cannot be opened.
 */
package app.jsbridge;

import android.support.v4.media.h_2;
import android.text.TextUtils;

import com.normerex.cat_practice.bean.OffLineWebBean;
import com.normerex.cat_practice.utils.AppUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import app.util2.SpManager;
import common.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class OfflineResourceCache {
    /**
     * Read once in the constructor; stays null when nothing is stored under the key.
     */
    public ArrayList<OffLineWebBean.Item> items;

    public OfflineResourceCache() {
        // Label 1 selects the piano data key; any other label selects the guzheng key.
        String key = AppUtils.getMusicLabel() == 1
                ? "key_piano_classroom_download_data"
                : "key_guzheng_classroom_download_data";
        OffLineWebBean webBean = (OffLineWebBean) SpManager.getInstance().getObject(key);
        if (webBean != null) {
            items = webBean.getItems();
        }
    }


    /**
     * Linear scan returning the first item whose remote URL equals key exactly, so a query string
     * or different encoding makes it miss; a null list, an empty list or no match all give null.
     */
    public final OffLineWebBean.Item findItem(String key) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                OffLineWebBean.Item item = items.get(i);
                if (item.getRemoteUrl().equals(key)) {
                    return item;
                }
            }
        }
        return null;
    }

    public WebResourceResponse openResourceResponse(String key) {
        OffLineWebBean.Item item = findItem(key);
        if (item == null || TextUtils.isEmpty(item.getPath())) {
            return null;
        }
        FileInputStream is = null;
        try {
            // The label is read again here rather than at construction; e.g. label 1 and item path
            // css/a.css give <cacheDir>/piano/classroom_web/css/a.css.
            String basePath = AppContext.get().getCacheDir().getPath()
                    + File.separator
                    + (AppUtils.getMusicLabel() == 1 ?  "piano" :  "guzheng")
                    + File.separator
                    + "classroom_web"
                    + File.separator;
            is = new FileInputStream(basePath + item.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String mimeType = item.getMimeType();
        // Without a MIME type no response is built, so the stream opened above is closed before
        // returning null.
        if (mimeType == null) {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        // The open stream is handed to the response for the WebView to read; status 200 and a
        // wildcard CORS origin let page scripts fetch it as if from the network.
        WebResourceResponse resp = new WebResourceResponse(mimeType, "utf-8", is);
        resp.setStatusCodeAndReasonPhrase(200, "OK");
        HashMap<String, String> respHeaders = new HashMap<>();
        respHeaders.put("Content-Type", mimeType);
        respHeaders.put("Access-Control-Allow-Origin", "*");
        resp.setResponseHeaders(respHeaders);
        return resp;
    }


    public WebResourceResponse openMusicResponse(String url, String musicId, String encodedKey) {
        // The found file only gates the call; the stream is opened from a path rebuilt from the
        // arguments.
        File file = findCachedFile(url, musicId);
        if (file == null) return null;
        if(TextUtils.isEmpty(file.getPath())) return null;

        FileInputStream is = null;
        try {
            // The ternary covers only the last part, so label 1 gives <cacheDir>/musicJson/piano
            // and any other label gives <cacheDir>/musicJson/guzheng/<musicId>, the same folders
            // findCachedFile scans.
            String basePath = AppContext.get().getCacheDir().getPath()
                    + File.separator
                    + "musicJson"
                    + File.separator
                    + (
                    AppUtils.getMusicLabel() == 1
                            ? "piano"
                            : "guzheng" + File.separator + musicId
            );
            is = new FileInputStream(basePath + File.separator + encodedKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        WebResourceResponse resp = new WebResourceResponse("text/plain", "utf-8", is);
        resp.setStatusCodeAndReasonPhrase(200, "OK");
        HashMap<String, String> respHeaders = new HashMap<>();
        respHeaders.put("Content-Type", "text/plain");
        // Miaoke-Mode marks the reply as served offline; Access-Control-Expose-Headers lets
        // cross-origin page scripts read that header.
        respHeaders.put("Miaoke-Mode", "offLine");
        respHeaders.put("Access-Control-Allow-Origin", "*");
        respHeaders.put("Access-Control-Expose-Headers", "Miaoke-Mode");
        resp.setResponseHeaders(respHeaders);
        return resp;
    }

    public File findCachedFile(String url,String musicId) {
        String encodedKey = null;
        try {
            encodedKey = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty url encodes to an empty key and stops here.
        if (TextUtils.isEmpty(encodedKey)) return null;
        String basePath = AppContext.get().getCacheDir().getPath()
                + File.separator
                + "musicJson"
                + File.separator
                + (
                AppUtils.getMusicLabel() == 1
                    ? "piano"
                    : h_2.a("guzheng", File.separator, musicId)
                );

        File baseFile = new File(basePath);
        if (!baseFile.exists()) return null;
        // Entries are matched by exact name; a missing folder, a non-directory or an unreadable
        // directory (listFiles returning null) gives null.
        if (baseFile.isDirectory()) {
            File[] list = baseFile.listFiles();
            if (list != null) {
                for (File file : list) {
                    if(file!=null && file.getName().equals(encodedKey)) {
                        return file;
                    }
                }
            }
        }
        return null;
    }
}
