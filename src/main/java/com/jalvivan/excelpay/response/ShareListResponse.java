/*
 * Holds a reply that carries a list of lesson entries. MyCollectionActivity and MyShareActivity
 * copy getList() into their own adapters and treat a null list as empty. Each ShareListInfo row
 * supplies the name, creation time and cover shown in a row. It also supplies the resId and
 * parentId pair that is passed on when the lesson is opened.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST star/list, share/list and history/me/list.
 */
public class ShareListResponse extends BaseResponse {

    /**
     * May be null; MyCollectionActivity and MyShareActivity check for null before copying it.
     */
    private List<ShareListInfo> list;

    public List<ShareListInfo> getList() {
        return list;
    }

    public void setList(List<ShareListInfo> list) {
        this.list = list;
    }

    /**
     * resId is the lesson id and parentId its chapter id.
     */
    public static class ShareListInfo {

        /**
         * Separate from resId. MyCollectionActivity selects and deletes rows by resId, never by
         * this id.
         */
        private String id;
        private String resId;
        private String parentId;
        private String resName;
        private String coverImgUrl;
        /**
         * Displayed as received, with no parsing or formatting.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
