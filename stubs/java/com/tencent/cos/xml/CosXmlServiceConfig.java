package com.tencent.cos.xml;

/**
 * Stand-in for Tencent COS' service settings (no registry serves the COS SDK): the region and the
 * scheme of the bucket hosts.
 */
public class CosXmlServiceConfig {
    public final String region;
    public final boolean https;
    public final boolean debuggable;

    CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
        this.debuggable = builder.debuggable;
    }

    public static class Builder {
        private String region;
        private boolean https = true;
        private boolean debuggable;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
