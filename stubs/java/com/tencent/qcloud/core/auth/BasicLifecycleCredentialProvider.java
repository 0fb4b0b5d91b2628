package com.tencent.qcloud.core.auth;

/**
 * Stand-in for Tencent COS' refreshing credential source (no registry serves the COS SDK): keeps the
 * credentials that a subclass fetches and fetches new ones once they have expired.
 */
public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    @Override
    public synchronized QCloudLifecycleCredentials getCredentials() {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();
}
