/*
 * Turns COS byte counts into a progress fraction for one key.
 */
package app.upload;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

public final class UploadProgressListener implements CosXmlProgressListener {
    public final CosUploadModel model;
    public final String key;

    public UploadProgressListener(CosUploadModel model, String key) {
        this.model = model;
        this.key = key;
    }

    @Override
    public final void onProgress(long complete, long target) {
        ProgressCallback listener = model.listener;
        if (listener != null) {
            // A fraction in [0, 1], not a percent: 512 of 1024 bytes gives 0.5. Double division by
            // a target of 0 yields NaN or Infinity instead of throwing.
            listener.onProgress(key, (double) complete / target);
        }
    }
}
