/*
 * Nests one resource id under param.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST share/: records that a lesson was shared.
 */
public class ShareBean {

    private ShareInfo param;

    public ShareInfo getParam() {
        return param;
    }

    public void setParam(ShareInfo param) {
        this.param = param;
    }

    public static class ShareInfo {

        private String resId;

        /**
         * The id is required at construction and passed on without checks.
         */
        public ShareInfo(String resId) {
            this.resId = resId;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }
    }
}
