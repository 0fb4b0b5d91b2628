/*
 * Final outcome of a batch: the collected paths, or an error message.
 */
package app.upload;

import java.util.List;

public interface UploadCallback {
    void onSuccess(List<String> paths);

    void onError(String msg);
}
