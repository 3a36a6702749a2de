package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of GET userNote/resource/{id}. result is null when the lesson has no note.
 */
public class NoteToEditResponse extends BaseResponse {

    private NoteToEditInfo result;

    public NoteToEditInfo getResult() {
        return result;
    }

    public void setResult(NoteToEditInfo result) {
        this.result = result;
    }

    public static class NoteToEditInfo {

        private String id;
        private String resNodeId;
        private String resName;
        private String content;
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
