/*
 * Uses the same layout as the list request, with paging beside param. Here param also names one
 * file by id and name. Nothing in this class uses the paging fields to pick the file.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST v1/3rd/wpsUrl: asks for the view page of one file.
 */
public class GetWatchWPSListBean {

    private ParamBean param;
    /**
     * Default to 0 when the caller does not set them.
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

        private String filetype;
        private String user_id;
        /**
         * Together with user_id, id picks the file whose page is asked for.
         */
        private String id;
        private String name;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
