package com.danikula.videocache.file;

/**
 * Stand-in for AndroidVideoCache's naming rule (no registry serves the library): the cache file
 * name for a URL.
 */
public interface FileNameGenerator {
    String generate(String url);
}
