package cache;

import com.danikula.videocache.file.LruDiskUsage;

import java.io.File;

/**
 * Limits cached files to a maximum size.
 */
public class MaxSizeLimiter extends LruDiskUsage {

    public final long maxSize;

    /**
     * @param maxSize Maximum cache size
     */
    public MaxSizeLimiter(long maxSize) {
        // Zero or negative limits are rejected, so every limiter has a positive bound.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(File file, long fileSize, int bytesCount) {
        // A file of exactly maxSize is still accepted.
        return fileSize <= maxSize;
    }
}
