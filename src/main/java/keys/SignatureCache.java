/*
 * Holds one static ConcurrentHashMap from string to Glide Key, shared across the process.
 */
package keys;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class SignatureCache {
    public static final ConcurrentMap<String, Key> signatureCache  = new ConcurrentHashMap();
}
