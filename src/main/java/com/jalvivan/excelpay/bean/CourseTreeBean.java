package com.jalvivan.excelpay.bean;

/**
 * Request body of POST course/list for the course trees of one course type.
 */
public class CourseTreeBean {

    private CourseTreeInfo param;

    public CourseTreeInfo getParam() {
        return param;
    }

    public void setParam(CourseTreeInfo param) {
        this.param = param;
    }

    /**
     * Built either with both values or empty and filled through the setters.
     */
    public static class CourseTreeInfo {

        private int courseType;
        private int level;

        public CourseTreeInfo() {
        }

        public CourseTreeInfo(int courseType, int level) {
            this.courseType = courseType;
            this.level = level;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
