/*
 * Wraps a course id and an integer cost time in a single param object, the same param wrapper
 * shape as the other beans in this package.
 */
package com.jalvivan.excelpay.bean;

public class LearningTimeBean {

    private LearningTimeInfo param;

    public LearningTimeInfo getParam() {
        return param;
    }

    /**
     * param stays null until this is called, so getParam returns null before then.
     */
    public void setParam(LearningTimeInfo param) {
        this.param = param;
    }

    public static class LearningTimeInfo {
        public LearningTimeInfo(String courseId, int costTime, int dicountId) {
            this.courseId = courseId;
            this.costTime = costTime;
        }

        private String courseId;
        private int costTime;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getCostTime() {
            return costTime;
        }

        public void setCostTime(int costTime) {
            this.costTime = costTime;
        }


    }
}
