/*
 * Asks for the page of a new file. param gives only the file type and the user, with no file id,
 * and paging sits beside param.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST v1/3rd/newWpsUrl: asks for the edit page of a new file.
 */
public class NewWPSUrlBean {

    private ParamBean param;
    /**
     * pageNum and pageSize default to 0 when not set.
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

        /**
         * Stays null unless setFiletype is called. Nothing here checks its value.
         */
        private String filetype;
        private String user_id;

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
