/*
 * Writes longitude and latitude strings into an image's EXIF GPS tags and also into the Make and
 * Model tags. An empty path returns at once, and any exception is silently ignored.
 */
package app.util2;

import android.media.ExifInterface;
import android.text.TextUtils;

public class ExifWriter {
    public static ExifInterface exif = null;

    public static void writeGpsExif(String path, String longitude, String latitude) {
        if (TextUtils.isEmpty(path)) return;
        try {
            exif = new ExifInterface(path);
            exif.setAttribute("GPSLongitude", longitude);
            exif.setAttribute("GPSLatitude", latitude);
            exif.setAttribute("Make", longitude);
            exif.setAttribute("Model", latitude);
            exif.saveAttributes();
        } catch (Exception ignored) {
        }
    }
}
