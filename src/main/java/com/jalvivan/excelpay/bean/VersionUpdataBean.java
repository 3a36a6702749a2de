/*
 * Sends the app id and the current version name under param, both given to the constructor.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST app-v/check.
 */
public class VersionUpdataBean {

    private VersionUpdataInfo param;

    public VersionUpdataInfo getParam() {
        return param;
    }

    public void setParam(VersionUpdataInfo param) {
        this.param = param;
    }

    public static class VersionUpdataInfo {

        private String appId;
        /**
         * Kept as text and not parsed. Nothing here compares versions.
         */
        private String versionName;

        public VersionUpdataInfo(String appId, String versionName) {
            this.appId = appId;
            this.versionName = versionName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
