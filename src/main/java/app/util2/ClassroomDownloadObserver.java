/*
 * Reacts to the server's description of an offline classroom web bundle and keeps its zip, cached
 * under the app cache directory, in step with it. A music label of 1 selects the piano folder and
 * preference key; any other value selects the guzheng ones. When the network flag is set, the
 * saved record and cached files are dropped. Otherwise the cached zip's MD5 is compared with the
 * reported version, which leads to downloading a fresh zip, calling
 * ClassroomResources.unzipClassroom, or writing status 2. Errors write status 3.
 */
package app.util2;

import android.text.TextUtils;

import com.normerex.cat_practice.bean.ModelInfoBean;
import com.normerex.cat_practice.bean.OffLineWebBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.DownLoadManager;
import com.normerex.cat_practice.utils.ImageFileUtils;

import common.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class ClassroomDownloadObserver extends ApiDisposableObserver {
    @Override
    public void onResult(Object o) {
        // A payload that is not a BaseResponse throws ClassCastException here.
        BaseResponse<ModelInfoBean> convertBody = (BaseResponse<ModelInfoBean>) o;
        if (convertBody != null && convertBody.isSuccess() && convertBody.getResult() != null) {
            ModelInfoBean roleResultBean = convertBody.getResult();
            // Without both a download URL and a version string there is nothing to compare or
            // fetch, so the reply is ignored.
            if (null == roleResultBean || TextUtils.isEmpty(roleResultBean.getModelUrl()) || TextUtils.isEmpty(roleResultBean.getModelVersion())) {
                return;
            }
            String modelUrl = roleResultBean.getModelUrl();
            String musicType = roleResultBean.getMusicLabel() == 1 ? "piano" : "guzheng";
            String spName = roleResultBean.getMusicLabel() == 1 ? "key_piano_classroom_download_data"
                    : "key_guzheng_classroom_download_data";
            // For example, label 1 gives the current zip at cacheDir/piano/classroom_web.zip.
            File zipPath = new File(AppContext.get().getCacheDir().getPath() + File.separator + musicType);
            File zipNewPath = new File(zipPath, "classroom_web.zip");
            // When this flag is 1 the offline copy is discarded: the saved OffLineWebBean record
            // is cleared, and both the zip and its classroom_web folder are deleted.
            if (roleResultBean.getH5IsNetwork() == 1) {
                SpManager.getInstance().putObject(spName, null);
                if (zipNewPath.exists()) zipNewPath.delete();
                File classroomWebPath = new File(zipPath, "classroom_web");
                if (classroomWebPath.exists()) ImageFileUtils.deleteFile(classroomWebPath);
            } else {
                OffLineWebBean historyInfo = (OffLineWebBean) SpManager.getInstance().getObject(spName);
                boolean sameVersion = false;
                if (zipNewPath.exists()) {
                    // The reported version is compared with the zip's MD5 hex string, so it is
                    // expected to hold that digest.
                    String lastVersion = roleResultBean.getModelVersion();
                    String md5Str = null;

                    if (zipNewPath != null && zipNewPath.exists()) {
                        InputStream in = null;
                        MessageDigest digest = null;
                        try {
                            digest = MessageDigest.getInstance("MD5");
                            in = new FileInputStream(zipNewPath);
                            byte buffer[] = new byte[1024];
                            int len = 0;
                            while ((len = in.read(buffer, 0, 1024)) != -1) {
                                digest.update(buffer, 0, len);
                            }
                            try {
                                in.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            byte[] bytes = digest.digest();
                            StringBuilder sb = new StringBuilder();
                            if (bytes == null || bytes.length <= 0) {
                                md5Str = null;
                            } else {
                                for (byte b : bytes) {
                                    // Masking with 0xff makes the byte unsigned, and a leading
                                    // zero pads values below 16, so each byte becomes exactly two
                                    // hex digits: byte 0x0a gives "0a" and 0xff gives "ff".
                                    int bt = b & 0xff;
                                    String digetStr = Integer.toHexString(bt);
                                    if (digetStr.length() < 2) {
                                        sb.append(0);
                                    }
                                    sb.append(digetStr);
                                }
                                md5Str = sb.toString();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    // If hashing failed, md5Str stays null and equals returns false, so the bundle
                    // is downloaded again.
                    if (lastVersion.equals(md5Str)) {
                        sameVersion = true;
                    }
                }

                // A missing zip or a digest mismatch starts a download into classroom_web_new.zip
                // beside the current zip; the callback receives the folder, file name, cache
                // folder, file and preference key.
                if (!sameVersion) {
                    File newZipFile = new File(zipPath, "classroom_web_new.zip");
                    DownLoadManager.getInstance().load(modelUrl, new ClassroomZipCallback(newZipFile.getParentFile().getAbsolutePath(),
                            "classroom_web_new.zip", zipPath.getPath(), newZipFile, spName));


                } else if (historyInfo == null) {//已为最新，但解压不一定成功，只判断解压是否成功
                    ClassroomResources.unzipClassroom(zipPath.getPath(), spName);
                } else {
                    SpManager.getInstance().putInt("key_classroom_download_status", 2);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        SpManager.getInstance().putInt("key_classroom_download_status", 3);
    }
}
