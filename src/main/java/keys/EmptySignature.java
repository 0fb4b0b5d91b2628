/*
 * A Glide Key singleton that writes nothing into the disk cache digest, so it adds nothing to any
 * key it is part of.
 */
package keys;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
    /**
     * Shared instance. Without an equals override, keys compare equal only by identity.
     */
    public static final EmptySignature instance = new EmptySignature();


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
