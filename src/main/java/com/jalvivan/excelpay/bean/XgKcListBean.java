/*
 * Nests one int type under param, so the same request body asks for either list by type alone.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST app-ad/list: type 0 = banners, 2 = related courses.
 */
public class XgKcListBean {

    private XgKcListInfo param;

    public XgKcListInfo getParam() {
        return param;
    }

    public void setParam(XgKcListInfo param) {
        this.param = param;
    }

    public static class XgKcListInfo {

        private int type;

        /**
         * The type is taken as given. Nothing here limits it to 0 or 2.
         */
        public XgKcListInfo(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
