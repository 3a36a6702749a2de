/*
 * Nests one course id under param, so the statistics asked for are those of that course.
 */
package com.jalvivan.excelpay.bean;

/**
 * Request body of POST user/use/history/stats.
 */
public class StatisticalLearningBean {

    private StatisticalLearningInfo param;

    public StatisticalLearningInfo getParam() {
        return param;
    }

    public void setParam(StatisticalLearningInfo param) {
        this.param = param;
    }

    public static class StatisticalLearningInfo {

        private String courseId;

        /**
         * The only constructor takes the course id. Nothing checks it.
         */
        public StatisticalLearningInfo(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }
}
