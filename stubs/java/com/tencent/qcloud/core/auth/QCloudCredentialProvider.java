package com.tencent.qcloud.core.auth;

/**
 * Stand-in for Tencent COS' credential source (no registry serves the COS SDK): what signs the
 * uploads of a {@link com.tencent.cos.xml.CosXmlService}.
 */
public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials();
}
