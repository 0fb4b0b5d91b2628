/*
 * Unpacks a downloaded classroom archive and keeps a cache of music files in step with a list of
 * URLs. unzipClassroom replaces dir/classroom_web with the contents of dir/classroom_web.zip and
 * stops at any entry that resolves outside dir. On success it parses classroom_web/map.json into
 * an OffLineWebBean and stores it with a status code through SpManager. ClassroomZipCallback calls
 * it once the archive download finishes. syncMusicFiles deletes cached files that match no URL,
 * drops URLs that are already cached from the caller's list, and starts downloads for the rest,
 * each completed by ResourceDownloadCallback.
 */
package app.util2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.normerex.cat_practice.bean.OffLineWebBean;
import com.normerex.cat_practice.http.DownLoadManager;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.utils.ImageFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ClassroomResources {

    /**
     * Both paths are canonical, so ".." segments and symlinks are resolved before the test. The
     * separator is added before the prefix test so that base "/data/app" does not accept
     * "/data/apple/x"; the base itself counts as inside.
     */
    private static boolean isInsideDir(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(basePath) || filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * A failed extraction writes status 3 under "key_classroom_download_status". Status 2 and the
     * bean under key are written only when extraction succeeds and map.json exists and parses;
     * otherwise nothing is written. Files written before a failing entry stay on disk.
     */
    public static void unzipClassroom(String dir, final String key) {
        // Removing the old folder first keeps files from an earlier archive out of the new tree.
        File _parent = new File(dir, "classroom_web");
        if (_parent.exists()) {
            ImageFileUtils.deleteFile(_parent);
        }
        String resource = dir + File.separator + "classroom_web.zip";
        String targetDir = dir + File.separator;
        ZipFile z = null;
        BufferedInputStream is = null;
        OutputStream os = null;
        boolean success = true;
        try {
            z = new ZipFile(resource);
            Enumeration<? extends ZipEntry> entries = z.entries();
            byte[] buf = new byte[2048];
            String rootName = "";
            // Always true here because the literal is non-empty; it marks that the next directory
            // entry still has to supply rootName.
            boolean unZipSelect = !TextUtils.isEmpty("classroom_web");
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String entryName = zipEntry.getName();
                // the archive's first folder is extracted as classroom_web
                if (!TextUtils.isEmpty(rootName) && !TextUtils.isEmpty("classroom_web")) {
                    // Before the first directory entry is seen, names are kept as they are. After
                    // it, a leading rootName folder in the name is replaced. With
                    // rootName "web", "web/index.html" becomes "classroom_web/index.html".
                    entryName = entryName.startsWith(rootName + "/") ? "classroom_web" + entryName.substring(rootName.length()) : entryName;
                }
                if (zipEntry.isDirectory()) {
                    if (unZipSelect) {
                        // Every "/" is removed, so "web/" gives "web", and a first folder "a/b/"
                        // would give "ab".
                        rootName = entryName.replace("/", "");
                        unZipSelect = false;
                    }
                    File file = new File((targetDir + entryName).trim());
                    // An entry that resolves outside dir, such as a name containing "../", ends
                    // the whole extraction with success false rather than being skipped.
                    if (!isInsideDir(new File(targetDir), file)) {
                        success = false;
                        break;
                    }
                    file.mkdirs();
                } else {
                    if (!isInsideDir(new File(targetDir), new File(targetDir, entryName))) {
                        success = false;
                        break;
                    }
                    File file = ImageFileUtils.buildFile(targetDir, entryName);
                    try {
                        // is and os are declared outside the loop but are opened again for each
                        // entry and closed in the finally below.
                        os = new BufferedOutputStream(new FileOutputStream(file));
                        is = new BufferedInputStream(z.getInputStream(zipEntry));
                        int n;
                        while ((n = is.read(buf)) != -1) {
                            os.write(buf, 0, n);
                        }
                        os.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // a failed entry aborts the whole extraction
                        success = false;
                        break;
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (os != null) {
                            try {
                                os.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors in opening or walking the archive, such as a missing or corrupt zip, also
            // mark the run as failed.
            e.printStackTrace();
            success = false;
        } finally {
            if (z != null) {
                try {
                    z.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (success) {
            File webDir = new File(dir, "classroom_web");
            if (webDir.exists() && webDir.isDirectory()) {
                File mapFile = new File(webDir, "map.json");
                if (mapFile.exists()) {
                    try {
                        Gson gson = new Gson();
                        FileInputStream inputStream = new FileInputStream(mapFile.getAbsolutePath());
                        // The bytes are decoded with the platform default charset because no
                        // charset is given.
                        String json = new String(new app.io.FileBytesReader(inputStream).readBytes());
                        OffLineWebBean bean = gson.fromJson(json, OffLineWebBean.class);
                        // Both values are written only after parsing succeeds; a parse error is
                        // only logged and leaves the status key unchanged.
                        SpManager.getInstance().putInt("key_classroom_download_status", 2);
                        SpManager.getInstance().putObject(key, bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            SpManager.getInstance().putInt("key_classroom_download_status", 3);
        }
    }

    /**
     * Changes paths in place: URLs already cached on disk are removed from it, so on return it
     * holds only the URLs that were sent for download.
     */
    public static void syncMusicFiles(long audioId, ArrayList<String> paths) {
        // The ternary covers only the last part of the path. Music label 1 gives
        // cacheDir/musicJson/piano with no audioId; any other label gives
        // cacheDir/musicJson/guzheng/<audioId>, for example guzheng/42 for audioId 42.
        String dir = common.AppContext.get().getCacheDir().getPath() + File.separator + "musicJson" + File.separator + (AppUtils.getMusicLabel() == 1 ? "piano" : "guzheng" + File.separator + audioId);
        File parent = new File(dir);
        if (!parent.exists()) {
            boolean result = parent.mkdirs();
            // Without the directory nothing can be cached, so no downloads start.
            if (!result) return;
        }
        if (parent.isDirectory()) {
            File[] files = parent.listFiles();
            List<Integer> indexList = new ArrayList<>();
            List<String> removePaths = new ArrayList<>();
            if (files != null && files.length > 0) {
                //双重遍历 去掉后台不存在的和已经下载完的
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    boolean exist = false;
                    for (int ii = 0; ii < paths.size(); ii++) {
                        String path = paths.get(ii);
                        if (TextUtils.isEmpty(path)) continue;
                        String encodeUrl = null;
                        try {
                            encodeUrl = URLEncoder.encode(path, "UTF-8");
                            String realName = file.getName();
                            if (TextUtils.equals(encodeUrl, realName)) {
                                removePaths.add(path);
                                exist = true;
                                break;
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // A file that matches no URL is marked for deletion, and so is any leftover
                    // ".tmp" file, because its suffix keeps it from ever matching.
                    if (!exist) {
                        indexList.add(i);
                    }
                }
                //遍历所有需要删除本地的部分
                for (int i = 0; i < indexList.size(); i++) {
                    File file = files[indexList.get(i)];
                    file.delete();
                }
                // remove(Object) drops only the first equal entry, so a URL listed twice keeps one
                // copy and is downloaded again.
                for (int i = 0; i < removePaths.size(); i++) {
                    paths.remove(removePaths.get(i));
                }
            }
        }
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            try {
                String encodeUrl = URLEncoder.encode(path, "UTF-8");
                // Each download targets "<encoded>.tmp", and ResourceDownloadCallback renames it
                // to the bare encoded name only on success, so an unfinished download never counts
                // as cached in a later scan.
                File temp = new File(dir, encodeUrl + ".tmp");
                // The first two arguments, which go to ProgressCallBack, are the directory path
                // and the encoded name; the last three give the rename target and the temp file.
                DownLoadManager.getInstance().load(path, new ResourceDownloadCallback(temp.getParentFile().getAbsolutePath(), encodeUrl, dir, encodeUrl, temp));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
