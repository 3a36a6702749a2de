/*
 * Wraps one course id and an integer star type in a single param object, the same wrapper shape
 * DeleteScBean uses for a list of ids.
 */
package com.jalvivan.excelpay.bean;

public class EnshrineBean {

    private EnshrineInfo param;

    public EnshrineInfo getParam() {
        return param;
    }

    public void setParam(EnshrineInfo param) {
        this.param = param;
    }

    public static class EnshrineInfo {
        /**
         * Argument order is courseId then starType, the reverse of the DeleteScInfo constructor.
         */
        public EnshrineInfo(String courseId, int starType) {
            this.courseId = courseId;
            this.starType = starType;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        private int starType;
        private String courseId;
    }
}
