/*
 * Holds a version-check result: version, changelog, MD5 text, package size, download url, result
 * text, network type, battery threshold and force flag. A nested CreditInfo carries endpoint,
 * bucket, key id, key secret, token and expiration strings. The class only stores and returns
 * these values, except getVersionName, which prefixes the version with "V".
 */
package com.zensatix.smart.bean;

public class VersionResponse {
    public static final int FORCED_UPGRADE = 1;
    private CreditInfo creditInfo;
    private String version;
    private String changelog;
    private String md5;
    /**
     * Kept as a long, so sizes beyond the int range of about 2.1 billion still fit.
     */
    private long packageSize;
    private String url;
    private String result;
    private int networkType;
    /**
     * Kept as a string, unlike the int networkType and forceFlag, so a caller that compares it
     * numerically must parse it first.
     */
    private String batteryThreshold;
    /**
     * Defaults to 0 when never set, which differs from FORCED_UPGRADE.
     */
    private int forceFlag;

    public String getBatteryThreshold() {
        return batteryThreshold;
    }

    public String getChangelog() {
        return changelog;
    }

    public CreditInfo getCreditInfo() {
        return creditInfo;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public String getMd5() {
        return md5;
    }

    public int getNetworkType() {
        return networkType;
    }

    public long getPackageSize() {
        return packageSize;
    }

    public String getResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Version "2.3.1" gives "V2.3.1"; a null version gives "Vnull", because string concatenation
     * turns null into that text.
     */
    public String getVersionName() {
        return "V" + version;
    }

    public void setBatteryThreshold(String batteryThreshold) {
        this.batteryThreshold = batteryThreshold;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setCreditInfo(CreditInfo creditInfo) {
        this.creditInfo = creditInfo;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Inner and not static, so creating one with new needs an enclosing VersionResponse, as in
     * response.new CreditInfo(); expiration stays a plain string and is never parsed here.
     */
    public class CreditInfo {
        private String endpoint;
        private String bucketName;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;

        public CreditInfo() {
        }

        /**
         * Assigns in the order endpoint, bucketName, accessKeyId, accessKeySecret, securityToken,
         * expiration; all six are Strings, so a swapped pair compiles without error.
         */
        public CreditInfo(String endpoint, String bucketName, String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
            this.endpoint = endpoint;
            this.bucketName = bucketName;
            this.accessKeyId = accessKeyId;
            this.accessKeySecret = accessKeySecret;
            this.securityToken = securityToken;
            this.expiration = expiration;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
