/*
 * Nests the text and contact of one feedback message under param. FeedBackInfo is built with both
 * values at once.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST feedback/.
 */
public class FeedBackBean {

    private FeedBackInfo param;

    public FeedBackInfo getParam() {
        return param;
    }

    public void setParam(FeedBackInfo param) {
        this.param = param;
    }

    public static class FeedBackInfo {

        private String content;
        private String contact;

        /**
         * There is no no-argument constructor, so both strings are always supplied. Either may
         * still be null or empty, as nothing checks them.
         */
        public FeedBackInfo(String content, String contact) {
            this.content = content;
            this.contact = contact;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
