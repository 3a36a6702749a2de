/*
 * Carries the result of a version check. VersionUpdataInfo bundles a raw config string, an
 * optional UpdateVInfo holding the package URL, and the vRemark and vType strings. A null
 * getUpdateV() means there is no newer version, so getUrl() can only be reached after that null
 * check.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of POST app-v/check.
 */
public class VersionUpdataResponse extends BaseResponse {

    private VersionUpdataInfo result;

    public VersionUpdataInfo getResult() {
        return result;
    }

    public void setResult(VersionUpdataInfo result) {
        this.result = result;
    }

    /**
     * appConfig is a JSON string (AppConfigBean); updateV is null when no update exists;
     * vType "1" = forced update.
     */
    public static class VersionUpdataInfo {

        /**
         * Kept as an unparsed string; whoever reads it has to parse the JSON itself.
         */
        private String appConfig;
        private UpdateVInfo updateV;
        private String vRemark;
        /**
         * Held as a String, so a check for a forced update must compare against "1", not the
         * number 1.
         */
        private String vType;

        public String getAppConfig() {
            return appConfig;
        }

        public void setAppConfig(String appConfig) {
            this.appConfig = appConfig;
        }

        public UpdateVInfo getUpdateV() {
            return updateV;
        }

        public void setUpdateV(UpdateVInfo updateV) {
            this.updateV = updateV;
        }

        /**
         * The accessors for vRemark and vType keep the lowercase v right after "get", as in
         * getvRemark and getvType.
         */
        public String getvRemark() {
            return vRemark;
        }

        public void setvRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        public String getvType() {
            return vType;
        }

        public void setvType(String vType) {
            this.vType = vType;
        }
    }

    /**
     * APK URL of the newer version.
     */
    public static class UpdateVInfo {

        /**
         * The only field of UpdateVInfo; it is read only when updateV itself is non-null.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
