/*
 * Finishes a cached music download by renaming tempFile to targetDir/fileName; errors are ignored,
 * and any ".tmp" file left behind is deleted by the next syncMusicFiles call.
 */
package app.util2;

import com.normerex.cat_practice.http.download.ProgressCallBack;

import java.io.File;

public class ResourceDownloadCallback extends ProgressCallBack {

    public final String targetDir;
    public final File tempFile;
    public final String fileName;

    public ResourceDownloadCallback(String url, String destDir, String targetDir, String fileName, File tempFile) {
        super(url, destDir);
        this.targetDir = targetDir;
        this.tempFile = tempFile;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(Object o) {
        File real = new File(targetDir, fileName);
        tempFile.renameTo(real);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void progress(long progress, long total) {

    }
}
