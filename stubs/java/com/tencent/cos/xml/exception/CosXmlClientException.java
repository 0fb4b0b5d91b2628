package com.tencent.cos.xml.exception;

/**
 * Stand-in for Tencent COS' client-side failure (no registry serves the COS SDK): a bad request or
 * a network error before the service answered.
 */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
