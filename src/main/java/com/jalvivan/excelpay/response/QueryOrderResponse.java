/*
 * Bean for the order status reply: BaseResponse fields plus a result with the order's status.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of GET order/{id} (also parsed with fastjson).
 */
public class QueryOrderResponse extends BaseResponse {

    /**
     * Null when the reply has no result.
     */
    private QueryOrderInfo result;

    public QueryOrderInfo getResult() {
        return result;
    }

    public void setResult(QueryOrderInfo result) {
        this.result = result;
    }

    /**
     * orderStatus "1" = unpaid, "2" = paid.
     */
    public static class QueryOrderInfo {

        /**
         * This is a string, so test it with "2".equals(orderStatus), not as a number.
         */
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
