/*
 * Bean for the recommended lessons reply: a list of lessons with id, parent id, name, cover image
 * and star count.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST course/list for the recommended lessons.
 */
public class ResVideoListResponse extends BaseResponse {

    /**
     * Null when the JSON has no list key.
     */
    private List<ResListResponseInfo> list;

    public List<ResListResponseInfo> getList() {
        return list;
    }

    public void setList(List<ResListResponseInfo> list) {
        this.list = list;
    }

    /**
     * Shares its name with ResListResponse.ResListResponseInfo but has different fields, so import
     * the right one.
     */
    public static class ResListResponseInfo {

        private String id;
        private String parentId;
        private String name;
        private String coverImgUrl;
        /**
         * Reads as 0 when the key is missing.
         */
        private int starTimes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public int getStarTimes() {
            return starTimes;
        }

        public void setStarTimes(int starTimes) {
            this.starTimes = starTimes;
        }
    }
}
