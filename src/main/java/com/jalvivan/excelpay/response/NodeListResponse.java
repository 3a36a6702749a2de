package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST course/list for the lessons of one chapter.
 */
public class NodeListResponse extends BaseResponse {

    private List<NodeListBean> list;

    public List<NodeListBean> getList() {
        return list;
    }

    public void setList(List<NodeListBean> list) {
        this.list = list;
    }

    /**
     * One lesson. locked 1 = paid lesson not bought. selcet is screen state only.
     */
    public static class NodeListBean {

        private String id;
        private int locked;
        private boolean selcet;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public boolean isSelcet() {
            return selcet;
        }

        public void setSelcet(boolean selcet) {
            this.selcet = selcet;
        }
    }
}
