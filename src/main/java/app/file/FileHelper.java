package app.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * 文件工具：文件 MD5；与 H5 约定的加解密（密钥来自 native Tiger）。
 */
public class FileHelper {

    /**
     * MD5 of the file's content, written in the given radix (16 for hex) as an unsigned number.
     * Null when the file can't be read.
     */
    public static String getFileMd5(File file, int radix) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return new BigInteger(1, digest.digest()).toString(radix);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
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

    /**
     * The cipher and its key are not part of this code (the key comes from the native Tiger), so
     * this always fails; callers treat the exception as a failed encryption.
     */
    public static String encrypt(String plain, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("cipher not available");
    }

    /**
     * As encrypt: always fails, and callers treat the exception as a failed decode.
     */
    public static String decrypt(String cipher, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("cipher not available");
    }
}
