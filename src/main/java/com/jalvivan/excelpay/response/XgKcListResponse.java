/*
 * Holds the related-course entries as XgKcListResponseInfo rows. Each row has a background image
 * URL, a resUrl JSON string and two text fields. The list may be null when the reply carries none.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST app-ad/list for the related courses.
 */
public class XgKcListResponse extends BaseResponse {

    private List<XgKcListResponseInfo> list;

    public List<XgKcListResponseInfo> getList() {
        return list;
    }

    public void setList(List<XgKcListResponseInfo> list) {
        this.list = list;
    }

    /**
     * resUrl is a JSON string such as {"android":"com.some.pkg"}.
     */
    public static class XgKcListResponseInfo {

        private String bgUrl;
        /**
         * Stored raw. A caller has to parse the JSON to get the platform entry and must handle a
         * missing "android" key itself.
         */
        private String resUrl;
        private String detail;
        private String content;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getResUrl() {
            return resUrl;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
