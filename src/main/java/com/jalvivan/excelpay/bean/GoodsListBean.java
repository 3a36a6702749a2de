/*
 * Asks for one page of goods. GoodsListInfo is built with its page number and page size at once
 * and placed under req.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST goods/list. Unlike the other beans it nests its payload under req.
 */
public class GoodsListBean {

    /**
     * The request body carries this under the name req, so renaming the field or its accessors
     * changes the request.
     */
    private GoodsListInfo req;

    public GoodsListInfo getReq() {
        return req;
    }

    public void setReq(GoodsListInfo req) {
        this.req = req;
    }

    public static class GoodsListInfo {

        private int pageNum;
        private int pageSize;

        /**
         * There is no no-argument constructor, so both ints are required. Nothing checks them, so
         * 0 or a negative value is passed on as given.
         */
        public GoodsListInfo(int pageNum, int pageSize) {
            this.pageNum = pageNum;
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
