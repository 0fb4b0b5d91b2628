/*
 * Unchecked upload failure carrying a message; UploadErrorAction shows it with code -102.
 */
package app.upload;

public class UploadException extends RuntimeException {
    public UploadException(int i, String message) {
        super(message);
    }

}
