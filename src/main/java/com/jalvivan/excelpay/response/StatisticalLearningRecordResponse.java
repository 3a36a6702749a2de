/*
 * Carries the single total-time figure of the learning-record statistics inside result.
 * getResult() stays null until set, so a reader must check it before calling getTotalTime().
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of POST user/use/history/stats.
 */
public class StatisticalLearningRecordResponse extends BaseResponse {

    private StatisticalLearningRecordInfo result;

    public StatisticalLearningRecordInfo getResult() {
        return result;
    }

    public void setResult(StatisticalLearningRecordInfo result) {
        this.result = result;
    }

    public static class StatisticalLearningRecordInfo {

        /**
         * Defaults to 0 when never set; no unit is fixed by this class.
         */
        private long totalTime;

        public long getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }
    }
}
