/*
 * Builds cache file names from a URI by hashing the whole URI with MD5 into lowercase hex and
 * keeping a short extension if one is present.
 */
package cache;

import android.text.TextUtils;

import com.danikula.videocache.file.FileNameGenerator;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 file name generator
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String imageUri) {
        int dotIndex = imageUri.lastIndexOf('.');
        int lastSlashIndex = imageUri.lastIndexOf('/');
        String extension;
        // keep only a short extension (at most 4 chars) that follows the last '/'
        if (dotIndex != -1 && dotIndex > lastSlashIndex && (dotIndex + 2 + 4 > imageUri.length())) {
            extension = imageUri.substring((dotIndex + 1), imageUri.length());
        } else {
            extension = "";
        }

        String oMD5;
        try {
            byte[] messageDigest = MessageDigest.getInstance("MD5").digest(imageUri.getBytes());
            StringBuffer hexString = new StringBuffer();
            for (byte aMessageDigest : messageDigest) {
                // Each of the 16 digest bytes becomes two hex digits, so the name is 32 characters
                // before any extension.
                hexString.append(String.format("%02x", aMessageDigest));
            }
            oMD5 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // A URI ending in '.' yields an empty extension, so no trailing dot is added.
        return (!TextUtils.isEmpty(extension)) ? (oMD5 + "." + extension) : oMD5;
    }
}
