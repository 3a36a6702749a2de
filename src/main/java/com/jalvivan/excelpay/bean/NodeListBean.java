/*
 * Nests one chapter id under param as parentId, so the answer lists that chapter's lessons.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST course/list for the lessons of one chapter.
 */
public class NodeListBean {

    private NodeListInfo param;

    public NodeListInfo getParam() {
        return param;
    }

    public void setParam(NodeListInfo param) {
        this.param = param;
    }

    public static class NodeListInfo {

        private String parentId;

        /**
         * The parent id must be given when the object is created. null is not rejected.
         */
        public NodeListInfo(String parentId) {
            this.parentId = parentId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
