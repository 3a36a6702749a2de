/*
 * Bean for the home course list: each list item wraps a resource carrying a cover image, name,
 * tags, and star and view counts, so every field is read through getResource().
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST subject/listHomeCourse: each item wraps a resource.
 */
public class ResListResponse extends BaseResponse {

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

    public static class ResListResponseInfo {

        /**
         * Null when the item has no resource key; check it before reading its fields.
         */
        private ResListBySub resource;

        public ResListBySub getResource() {
            return resource;
        }

        public void setResource(ResListBySub resource) {
            this.resource = resource;
        }
    }

    /**
     * Also the element type behind ResListBySubResponse's list, so a change here affects both
     * replies.
     */
    public static class ResListBySub {

        private String coverImgUrl;
        private String resName;
        /**
         * One string as sent; nothing here splits it into separate tags.
         */
        private String tags;
        /**
         * Both counts are ints, so missing keys read as 0.
         */
        private int starTimes;
        private int viewTimes;

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getStarTimes() {
            return starTimes;
        }

        public void setStarTimes(int starTimes) {
            this.starTimes = starTimes;
        }

        public int getViewTimes() {
            return viewTimes;
        }

        public void setViewTimes(int viewTimes) {
            this.viewTimes = viewTimes;
        }
    }
}
