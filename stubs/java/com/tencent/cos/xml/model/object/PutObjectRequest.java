package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/**
 * Stand-in for Tencent COS' simple upload (no registry serves the COS SDK): one object, from bytes
 * in memory or from a local file.
 */
public class PutObjectRequest extends CosXmlRequest {
    public final byte[] data;
    public final String srcPath;

    public PutObjectRequest(String bucket, String key, byte[] data) {
        super(bucket, key);
        this.data = data;
        this.srcPath = null;
    }

    public PutObjectRequest(String bucket, String key, String srcPath) {
        super(bucket, key);
        this.data = null;
        this.srcPath = srcPath;
    }
}
