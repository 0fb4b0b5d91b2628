package app.upload;

/**
 * Outcome of one COS upload: success, and the error text when it failed.
 */
public class UploadResult {
    public final boolean success;
    public final String message;

    public UploadResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
