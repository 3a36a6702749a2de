/*
 * Bean for the course tree reply: one flat list of rows, each with its own id, its parent's id,
 * its depth, a display name and a position.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST course/treelist: chapters (level 2) and lessons (level 3), unsorted.
 */
public class ChapterListResponse extends BaseResponse {

    /**
     * Chapters and lessons arrive mixed in this one list; split them by level.
     */
    private List<ChapterListBean> list;

    public List<ChapterListBean> getList() {
        return list;
    }

    public void setList(List<ChapterListBean> list) {
        this.list = list;
    }

    public static class ChapterListBean {

        private String id;
        /**
         * On a lesson row this equals the id of its chapter row, and grouping on it rebuilds the
         * tree.
         */
        private String parentId;
        /**
         * This is an int, so a missing key reads as 0, which matches neither level 2 nor level 3.
         */
        private int level;
        private String name;
        /**
         * Position among siblings. Sort by it: rows with 3, 1, 2 show as 1, 2, 3.
         */
        private int orderNo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }
}
