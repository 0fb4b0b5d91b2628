/*
 * Handles the classroom archive download: on success it moves the file into place and unpacks it
 * through ClassroomResources.unzipClassroom under classroomKey, and on error it writes status 3.
 */
package app.util2;

import com.normerex.cat_practice.http.download.ProgressCallBack;

import java.io.File;

public class ClassroomZipCallback extends ProgressCallBack {
    public final String targetDir;
    public final String classroomKey;
    public final File downloadedFile;

    public ClassroomZipCallback(String url, String destDir, String targetDir, File downloadedFile, String classroomKey) {
        super(url, destDir);
        this.targetDir = targetDir;
        this.downloadedFile = downloadedFile;
        this.classroomKey = classroomKey;
    }

    @Override
    public void onError(Throwable e) {
        SpManager.getInstance().putInt("key_classroom_download_status", 3);
    }

    @Override
    public void progress(long progress, long total) {

    }

    @Override
    public void onSuccess(Object o) {
        File real = new File(targetDir, "classroom_web.zip");
        if (real.exists()) {
            // renameTo needs the old zip gone first; if the delete fails, the old zip stays and is
            // the one unpacked, since unpacking runs either way.
            if (real.delete()) {
                downloadedFile.renameTo(real);
            }
        } else {
            downloadedFile.renameTo(real);
        }
        ClassroomResources.unzipClassroom(targetDir, classroomKey);
    }
}
