/*
 * Pages through a user's files. param names the user and the file type, while pageNum and pageSize
 * sit beside param at the top level, not inside it.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST v1/3rd/list: the user's files, optionally of one file type.
 */
public class GetWPSListBean {

    private ParamBean param;
    /**
     * Both are ints that default to 0 when not set. Nothing here checks that they are positive.
     */
    private int pageNum;
    private int pageSize;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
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

    public static class ParamBean {

        private String user_id;
        /**
         * Stays null unless setFiletype is called.
         */
        private String filetype;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }
    }
}
