/*
 * Holds a bucket, region and allowPrefix string, plus a nested CosStsInfo that carries timing
 * fields, a request id and a Credentials object with a session token and a temporary secret id and
 * key. Every class in the tree implements Serializable and each nested class is static, so a whole
 * token graph can be written through Java serialization with no enclosing instance attached. No
 * field is checked or defaulted: object fields stay null and numeric fields stay 0 until their
 * setters run.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class CosTokenBean implements Serializable {
    /**
     * 文件路径
     */
    private String allowPrefix;
    /**
     * 存储空间桶
     */
    private String bucket;
    /**
     * 秘钥
     */
    private CosStsInfo cosStsInfo;
    /**
     * 区域
     */
    private String region;

    public String getAllowPrefix() {
        return allowPrefix;
    }

    public String getBucket() {
        return bucket;
    }

    public CosStsInfo getCosStsInfo() {
        return cosStsInfo;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Declared after the getters but part of the same bean; it reads 0 until setType is called.
     */
    private int type;


    public int getType() {
        return type;
    }

    public void setAllowPrefix(String allowPrefix) {
        this.allowPrefix = allowPrefix;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCosStsInfo(CosStsInfo cosStsInfo) {
        this.cosStsInfo = cosStsInfo;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static, so it can be built or serialized without a CosTokenBean; the outer bean reaches it
     * only through cosStsInfo.
     */
    public static class CosStsInfo implements Serializable{
        /**
         * 过期时间
         */
        private String expiration;
        /**
         * Timing is held as a String in expiration and as longs in expiredTime and startTime;
         * nothing here converts between them or checks that they agree.
         */
        private long expiredTime;

        private String requestId;

        private long startTime;
        private Credentials credentials;

        public Credentials getCredentials() {
            return credentials;
        }

        public String getExpiration() {
            return expiration;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public String getRequestId() {
            return requestId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setCredentials(Credentials credentials) {
            this.credentials = credentials;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }


        /**
         * The getters hand back the secret strings exactly as set, so anything that logs or
         * serializes this bean carries them too.
         */
        public static class Credentials implements Serializable {
            /**
             * 秘钥token
             */
            private String sessionToken;
            /**
             * 秘钥秘钥id
             */
            private String tmpSecretId;
            /**
             * 秘钥秘钥key
             */
            private String tmpSecretKey;

            public String getSessionToken() {
                return sessionToken;
            }

            public String getTmpSecretId() {
                return tmpSecretId;
            }

            public String getTmpSecretKey() {
                return tmpSecretKey;
            }

            public void setSessionToken(String sessionToken) {
                this.sessionToken = sessionToken;
            }

            public void setTmpSecretId(String tmpSecretId) {
                this.tmpSecretId = tmpSecretId;
            }

            public void setTmpSecretKey(String tmpSecretKey) {
                this.tmpSecretKey = tmpSecretKey;
            }
        }
    }
}
