package com.tencent.cos.xml.listener;

/**
 * Stand-in for Tencent COS' progress callback (no registry serves the COS SDK): bytes sent so far
 * of the total.
 */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
