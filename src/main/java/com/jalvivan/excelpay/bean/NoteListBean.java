/*
 * Holds only a page number and a page size inside param. No list type is carried, so the endpoint
 * alone decides which list is paged.
 */
package com.jalvivan.excelpay.bean;

/**
 * Paged request body of the note, star, share and history lists.
 */
public class NoteListBean {

    private NoteListInfo param;

    public NoteListInfo getParam() {
        return param;
    }

    public void setParam(NoteListInfo param) {
        this.param = param;
    }

    public static class NoteListInfo {

        private int pageNum;
        private int pageSize;

        /**
         * The empty constructor leaves both values at 0 until the setters run.
         */
        public NoteListInfo() {
        }

        /**
         * Values are kept as given, so a page size of 0 or a negative page number is not rejected.
         */
        public NoteListInfo(int pageNum, int pageSize) {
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
