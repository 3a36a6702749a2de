/*
 * Wraps the result of an image upload. The stored file's id, name and download_url sit in
 * UploadImgInfo under result, which stays null until setResult is called.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of the multipart POST v1/3rd/upload.
 */
public class UploadImgResponse extends BaseResponse {

    private UploadImgInfo result;

    public UploadImgInfo getResult() {
        return result;
    }

    public void setResult(UploadImgInfo result) {
        this.result = result;
    }

    public static class UploadImgInfo {

        /**
         * The underscore is kept in the field name and in both of its accessor names,
         * getDownload_url and setDownload_url.
         */
        private String download_url;
        private String id;
        private String name;

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
