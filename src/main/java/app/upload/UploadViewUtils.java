/*
 * Static helper taking a view and a loading flag.
 */
package app.upload;

import com.normerex.cat_practice.module.upload.UploadContract;

public final class UploadViewUtils {

    public static void setViewLoading(UploadContract.View view, boolean isLoading) {
    }
}
