package com.tencent.cos.xml.model;

import com.tencent.cos.xml.exception.CosXmlClientException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Tencent COS' request (no registry serves the COS SDK): a bucket, an object key and
 * the headers sent with it.
 */
public abstract class CosXmlRequest {
    public final String bucket;
    public final String key;
    public final Map<String, String> headers = new LinkedHashMap<>();

    protected CosXmlRequest(String bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }

    /**
     * @param isAppend adds the value to one already set, comma-separated, instead of replacing it
     */
    public void setRequestHeaders(String name, String value, boolean isAppend) throws CosXmlClientException {
        if (name == null || name.isEmpty()) {
            throw new CosXmlClientException("header name is empty");
        }
        String old = headers.get(name);
        headers.put(name, isAppend && old != null ? old + "," + value : value);
    }
}
