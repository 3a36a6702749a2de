/*
 * Bean for the create-order reply: BaseResponse's common fields plus a result naming the new
 * order, the payment channel and the signed payload for that channel.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of POST order/.
 */
public class AddPayOrderResponse extends BaseResponse {

    /**
     * Null when the reply has no result key.
     */
    private AddPayOrderInfo result;

    public AddPayOrderInfo getResult() {
        return result;
    }

    public void setResult(AddPayOrderInfo result) {
        this.result = result;
    }

    /**
     * payerType "WX" or "ALI"; signOrder is WeChat JSON or an Alipay order string.
     */
    public static class AddPayOrderInfo {

        private String orderId;
        private String payerType;
        /**
         * Its format depends on payerType, so read payerType first and compare it with equals, not
         * ==.
         */
        private String signOrder;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayerType() {
            return payerType;
        }

        public void setPayerType(String payerType) {
            this.payerType = payerType;
        }

        public String getSignOrder() {
            return signOrder;
        }

        public void setSignOrder(String signOrder) {
            this.signOrder = signOrder;
        }
    }
}
