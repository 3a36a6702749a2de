/*
 * Bean for the account reply: BaseResponse's common fields plus a result holding id, membership
 * level and due time, filled in by the JSON converter.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of GET user/me/ (also parsed with fastjson).
 */
public class AccountInformationResponse extends BaseResponse {

    /**
     * Null when the reply has no result, so check it before reading level or dueTime.
     */
    private AccountInformationInfo result;

    public AccountInformationInfo getResult() {
        return result;
    }

    public void setResult(AccountInformationInfo result) {
        this.result = result;
    }

    /**
     * level is empty and dueTime unset until a membership is bought.
     */
    public static class AccountInformationInfo {

        private String id;
        private String level;
        /**
         * Kept as the server's text; nothing here parses it into a time.
         */
        private String dueTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDueTime() {
            return dueTime;
        }

        public void setDueTime(String dueTime) {
            this.dueTime = dueTime;
        }
    }
}
