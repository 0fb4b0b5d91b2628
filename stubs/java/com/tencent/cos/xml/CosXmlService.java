package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * Stand-in for Tencent COS' service (no registry serves the COS SDK): one region's object storage,
 * reached at https://&lt;bucket&gt;.cos.&lt;region&gt;.myqcloud.com with the provider's credentials.
 */
public class CosXmlService {
    public final Context context;
    public final CosXmlServiceConfig config;
    public final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** The bucket's base URL, ending in '/'. */
    public String bucketUrl(String bucket) {
        return (config.https ? "https" : "http") + "://" + bucket + ".cos." + config.region + ".myqcloud.com/";
    }
}
