package com.tencent.qcloud.core.auth;

/**
 * Stand-in for Tencent COS' credentials with a lifetime (no registry serves the COS SDK).
 */
public interface QCloudLifecycleCredentials {
    String getSecretId();

    /** The session token that goes with each request; null for long-lived keys. */
    String getToken();

    boolean isValid();
}
