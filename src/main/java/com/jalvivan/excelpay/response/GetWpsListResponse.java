/*
 * Bean for the file list reply: a list of file rows with id, name, type, modification time, size,
 * star flag and download URL, filled in by the JSON converter through the setters.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST v1/3rd/list.
 */
public class GetWpsListResponse extends BaseResponse {

    /**
     * Null when the JSON has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One file. modify_time is in epoch seconds, size in bytes, isfav "1" = starred.
     */
    public static class ListBean {

        private String id;
        private String name;
        private String filetype;
        /**
         * This is in seconds, so multiply by 1000L before using it with java.util.Date: 1500 s is
         * 1500000 ms.
         */
        private long modify_time;
        /**
         * This is a long, so files over 2 GB fit. For example, 2048 bytes shows as 2 KB.
         */
        private long size;
        /**
         * This is a string, so test it with "1".equals(isfav). It is null when the key is missing.
         */
        private String isfav;
        /**
         * The snake_case accessors keep the JSON key names, so the converter matches them by name.
         */
        private String download_url;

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

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public long getModify_time() {
            return modify_time;
        }

        public void setModify_time(long modify_time) {
            this.modify_time = modify_time;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getIsfav() {
            return isfav;
        }

        public void setIsfav(String isfav) {
            this.isfav = isfav;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
