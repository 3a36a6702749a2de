package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of POST v1/3rd/newWpsUrl.
 */
public class NewWpsUrlResponse extends BaseResponse {

    private NewWpsUrlInfo result;

    public NewWpsUrlInfo getResult() {
        return result;
    }

    public void setResult(NewWpsUrlInfo result) {
        this.result = result;
    }

    /**
     * URL of the edit page of the new file.
     */
    public static class NewWpsUrlInfo {

        private String wpsUrl;

        public String getWpsUrl() {
            return wpsUrl;
        }

        public void setWpsUrl(String wpsUrl) {
            this.wpsUrl = wpsUrl;
        }
    }
}
