/*
 * Nests one int flag under param, set through the constructor.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of the recommended course lists (recommend 1).
 */
public class ResListBean {

    private ResListInfo param;

    public ResListInfo getParam() {
        return param;
    }

    public void setParam(ResListInfo param) {
        this.param = param;
    }

    public static class ResListInfo {

        private int recommend;

        /**
         * The flag is taken as given. Nothing restricts it to 1.
         */
        public ResListInfo(int recommend) {
            this.recommend = recommend;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }
    }
}
