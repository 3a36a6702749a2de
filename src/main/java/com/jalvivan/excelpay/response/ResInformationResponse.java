/*
 * Bean for the lesson detail reply: a result holding the lesson's id, name, description, star
 * count, access and star flags, duration, video URL and cover image, filled in by the JSON
 * converter.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of GET course-ext/{id} for a lesson.
 */
public class ResInformationResponse extends BaseResponse {

    /**
     * Null when the reply has no result, so check it before reading any field.
     */
    private ResInformationInfo result;

    public ResInformationInfo getResult() {
        return result;
    }

    public void setResult(ResInformationInfo result) {
        this.result = result;
    }

    /**
     * paid 1 = the user may watch it, starType 1 = starred, resTime in seconds, resContent = video URL.
     */
    public static class ResInformationInfo {

        private String id;
        private String name;
        private String detail;
        /**
         * A snapshot taken when the reply was parsed; it does not change if the user stars the
         * lesson later.
         */
        private int starTimes;
        /**
         * This is an int, so a missing key reads as 0, which is not 1 and so means the lesson
         * cannot be watched.
         */
        private int paid;
        private int starType;
        /**
         * 125 shows as 2:05, since 125 / 60 = 2 and 125 % 60 = 5.
         */
        private int resTime;
        private String resContent;
        /**
         * Image URL for the lesson's cover, separate from the video URL.
         */
        private String coverImgUrl;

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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getStarTimes() {
            return starTimes;
        }

        public void setStarTimes(int starTimes) {
            this.starTimes = starTimes;
        }

        public int getPaid() {
            return paid;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public int getResTime() {
            return resTime;
        }

        public void setResTime(int resTime) {
            this.resTime = resTime;
        }

        public String getResContent() {
            return resContent;
        }

        public void setResContent(String resContent) {
            this.resContent = resContent;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }
    }
}
