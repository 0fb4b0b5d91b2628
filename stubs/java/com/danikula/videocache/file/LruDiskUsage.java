package com.danikula.videocache.file;

import java.io.File;

/**
 * Stand-in for AndroidVideoCache's disk-usage rule (no registry serves the library): a subclass
 * says whether the cache may keep its files at the given total size and count.
 */
public abstract class LruDiskUsage {
    protected abstract boolean accept(File file, long totalSize, int totalCount);
}
