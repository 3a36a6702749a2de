/*
 * Bean for the chapter detail reply; only the chapter's order number is mapped.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of GET course-ext/{id} for a chapter.
 */
public class ChapterResInformationResponse extends BaseResponse {

    /**
     * Null when the reply has no result.
     */
    private ChapterResInformation result;

    public ChapterResInformation getResult() {
        return result;
    }

    public void setResult(ChapterResInformation result) {
        this.result = result;
    }

    public static class ChapterResInformation {

        /**
         * Reads as 0 when the key is missing, since int fields default to 0.
         */
        private int orderNo;

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }
}
