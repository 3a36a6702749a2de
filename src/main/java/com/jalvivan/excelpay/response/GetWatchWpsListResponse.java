/*
 * Bean for the view-link reply: BaseResponse fields plus a result holding one URL.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of POST v1/3rd/wpsUrl.
 */
public class GetWatchWpsListResponse extends BaseResponse {

    /**
     * Null when the reply carries no result, so check it before reading wpsUrl.
     */
    private WatchWpsUrlInfo result;

    public WatchWpsUrlInfo getResult() {
        return result;
    }

    public void setResult(WatchWpsUrlInfo result) {
        this.result = result;
    }

    /**
     * URL of the view page of the file.
     */
    public static class WatchWpsUrlInfo {

        private String wpsUrl;

        public String getWpsUrl() {
            return wpsUrl;
        }

        public void setWpsUrl(String wpsUrl) {
            this.wpsUrl = wpsUrl;
        }
    }
}
