/*
 * Carries only the new note text under param. The note id goes in the request path, not in this
 * body.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of PUT userNote/user/{id}: the new text of a note.
 */
public class UpNoteBean {

    private UpNoteInfo param;

    public UpNoteInfo getParam() {
        return param;
    }

    public void setParam(UpNoteInfo param) {
        this.param = param;
    }

    public static class UpNoteInfo {

        private String content;

        /**
         * The text is stored as given, so an empty string is not rejected.
         */
        public UpNoteInfo(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
