/*
 * Pairs a lesson id with the note text in a SaveNoteInfo, built with both at once and set under
 * param.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST userNote/: a new note on one lesson.
 */
public class SaveNoteBean {

    private SaveNoteInfo param;

    public SaveNoteInfo getParam() {
        return param;
    }

    public void setParam(SaveNoteInfo param) {
        this.param = param;
    }

    public static class SaveNoteInfo {

        private String resNodeId;
        private String content;

        /**
         * resNodeId names the lesson the note belongs to. Neither string is checked for null or
         * empty.
         */
        public SaveNoteInfo(String resNodeId, String content) {
            this.resNodeId = resNodeId;
            this.content = content;
        }

        public String getResNodeId() {
            return resNodeId;
        }

        public void setResNodeId(String resNodeId) {
            this.resNodeId = resNodeId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
