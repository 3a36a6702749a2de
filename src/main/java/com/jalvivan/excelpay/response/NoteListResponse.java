/*
 * Bean for the note list: each row holds the note's id, the id and name of its resource, the note
 * text and its creation time.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST userNote/list (and of POST share/, which carries no list).
 */
public class NoteListResponse extends BaseResponse {

    /**
     * Null for the share reply, and whenever the JSON lacks a list key.
     */
    private List<NoteListInfo> list;

    public List<NoteListInfo> getList() {
        return list;
    }

    public void setList(List<NoteListInfo> list) {
        this.list = list;
    }

    /**
     * NoteToEditResponse also uses this class alone as its result.
     */
    public static class NoteListInfo {

        private String id;
        private String resNodeId;
        private String resName;
        private String content;
        /**
         * Kept as the server's text, not parsed.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResNodeId() {
            return resNodeId;
        }

        public void setResNodeId(String resNodeId) {
            this.resNodeId = resNodeId;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
