/*
 * Carries a payment order request. The caller fills an AddPayOrderInfo through its setters, adds
 * one GoodsListInfo per item and sets the result under param. All three classes are plain holders
 * with no checks, so any field left unset stays null, or 0 for the int amounts.
 */
package com.jalvivan.excelpay.bean;

import java.util.List;

/**
 * Request body of POST order/: nests an AddPayOrderInfo under param.
 */
public class AddPayOrderBean {

    /**
     * Null until setParam is called.
     */
    private AddPayOrderInfo param;

    public AddPayOrderInfo getParam() {
        return param;
    }

    public void setParam(AddPayOrderInfo param) {
        this.param = param;
    }

    /**
     * Order payload, filled through its setters. amount is in fen.
     */
    public static class AddPayOrderInfo {

        private String subject;
        private String body;
        private String channel;
        private String couponInfo;
        /**
         * Holds the list passed to setGoodsList, not a copy, so later changes to that list show
         * through here.
         */
        private List<GoodsListInfo> goodsList;
        private String currencyType;
        private String recAccount;
        /**
         * A whole number, so a price is kept in the smallest unit: 9.90 becomes 990.
         */
        private int amount;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(String couponInfo) {
            this.couponInfo = couponInfo;
        }

        public List<GoodsListInfo> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListInfo> goodsList) {
            this.goodsList = goodsList;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public String getRecAccount() {
            return recAccount;
        }

        public void setRecAccount(String recAccount) {
            this.recAccount = recAccount;
        }

        public int getAmount() {
            return amount;
        }

        /**
         * Nothing here checks that this total matches the sum of the goodsList amounts. For
         * example, items of 990 and 1990 would need a total of 2980.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * One bought item: product code, its price in fen and the course id.
     */
    public static class GoodsListInfo {

        private String productCode;
        /**
         * Price of this one item, kept apart from AddPayOrderInfo.amount. Changing it does not
         * change the order total.
         */
        private int amount;
        private String courseId;

        /**
         * There is no no-argument constructor, so an item is always created with all three values.
         * None of them is checked.
         */
        public GoodsListInfo(String productCode, int amount, String courseId) {
            this.productCode = productCode;
            this.amount = amount;
            this.courseId = courseId;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }
}
