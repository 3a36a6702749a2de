/*
 * A request-style wrapper that nests a star type and a list of course ids inside one param object.
 * The param object is a DeleteScInfo, built first and then attached through setParam.
 */
package com.jalvivan.excelpay.bean;

import java.util.List;

public class DeleteScBean {

    private DeleteScInfo param;

    public DeleteScInfo getParam() {
        return param;
    }

    public void setParam(DeleteScInfo param) {
        this.param = param;
    }

    public static class DeleteScInfo {
        /**
         * Stores the given list reference itself, so later changes to that list show through
         * getCourseIdList.
         */
        public DeleteScInfo(int starType, List<String> courseIdList) {
            this.starType = starType;
            this.courseIdList = courseIdList;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public List<String> getCourseIdList() {
            return courseIdList;
        }

        public void setCourseIdList(List<String> courseIdList) {
            this.courseIdList = courseIdList;
        }

        private int starType;
        private List<String> courseIdList;
    }
}
