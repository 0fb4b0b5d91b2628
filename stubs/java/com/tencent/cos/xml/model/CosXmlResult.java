package com.tencent.cos.xml.model;

/**
 * Stand-in for Tencent COS' result (no registry serves the COS SDK): the service's answer to a
 * request that succeeded.
 */
public class CosXmlResult {
    public final int httpCode;
    public final String eTag;
    public final String accessUrl;

    public CosXmlResult(int httpCode, String eTag, String accessUrl) {
        this.httpCode = httpCode;
        this.eTag = eTag;
        this.accessUrl = accessUrl;
    }
}
