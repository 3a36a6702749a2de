/*
 * Holds the courses of one course type as a list of VideoCourseBean rows. Each row has an id, a
 * name, a numeric course type, a count of leaf nodes and a detail string. The list may be null, so
 * a reader must guard before iterating it.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST course/list for the courses of one course type.
 */
public class VideoCourseResponse extends BaseResponse {

    private List<VideoCourseBean> list;

    public List<VideoCourseBean> getList() {
        return list;
    }

    public void setList(List<VideoCourseBean> list) {
        this.list = list;
    }

    public static class VideoCourseBean {

        private String id;
        private String name;
        /**
         * Primitive int, so it reads 0 when never set; 0 cannot be told apart from an absent
         * value.
         */
        private int courseType;
        /**
         * Stored as received; nothing here recomputes it from child entries.
         */
        private int leafNodeCount;
        private String detail;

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

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getLeafNodeCount() {
            return leafNodeCount;
        }

        public void setLeafNodeCount(int leafNodeCount) {
            this.leafNodeCount = leafNodeCount;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
