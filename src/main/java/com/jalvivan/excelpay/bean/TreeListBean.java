/*
 * Wraps one root id string in a param object. TreeListInfo is built with the id and can change it
 * later through its setter.
 */
package com.jalvivan.excelpay.bean;

public class TreeListBean {

    private TreeListInfo param;

    public TreeListInfo getParam() {
        return param;
    }

    public void setParam(TreeListInfo param) {
        this.param = param;
    }

    public static class TreeListInfo {
        public TreeListInfo(String rootId) {
            this.rootId = rootId;
        }

        private String rootId;

        public String getRootId() {
            return rootId;
        }

        public void setRootId(String rootId) {
            this.rootId = rootId;
        }
    }
}
