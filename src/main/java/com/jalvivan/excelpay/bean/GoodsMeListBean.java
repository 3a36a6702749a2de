/*
 * Nests one category string under param, to ask for the user's bought goods in that category.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST goods/me/list: the user's bought goods of one category.
 */
public class GoodsMeListBean {

    private GoodsMeListInfo param;

    public GoodsMeListInfo getParam() {
        return param;
    }

    public void setParam(GoodsMeListInfo param) {
        this.param = param;
    }

    public static class GoodsMeListInfo {

        private String category;

        /**
         * The only constructor takes the category. null is kept as given, since nothing checks it.
         */
        public GoodsMeListInfo(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }
}
