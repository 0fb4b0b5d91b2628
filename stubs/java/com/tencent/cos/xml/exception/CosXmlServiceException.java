package com.tencent.cos.xml.exception;

/**
 * Stand-in for Tencent COS' service-side failure (no registry serves the COS SDK): the service
 * answered with an error status.
 */
public class CosXmlServiceException extends Exception {
    private final String errorCode;
    private final String requestId;
    private final String serviceName;
    private final String errorMessage;

    public CosXmlServiceException(String errorCode, String requestId, String serviceName, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
        this.requestId = requestId;
        this.serviceName = serviceName;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
