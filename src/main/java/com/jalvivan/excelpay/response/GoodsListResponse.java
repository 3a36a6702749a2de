/*
 * Bean for the goods reply, shared by the full list and the purchased list. Each item is a course
 * or the membership, with titles, prices, a product code, a category and a purchase field, plus a
 * select flag that the screen sets.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST goods/list and goods/me/list.
 */
public class GoodsListResponse extends BaseResponse {

    /**
     * Null when the JSON has no list key.
     */
    private List<GoodsListResponseInfo> list;

    public List<GoodsListResponseInfo> getList() {
        return list;
    }

    public void setList(List<GoodsListResponseInfo> list) {
        this.list = list;
    }

    /**
     * One course ("COURSE", refId = course id) or the membership ("MEMB"). Prices are in fen.
     * select is screen state only.
     */
    public static class GoodsListResponseInfo {

        private String id;
        private String refId;
        private String title;
        private String subTitle;
        private String detail;
        /**
         * Divide by 100.0 for yuan: 1990 gives 19.9, while integer division 1990 / 100 gives 19
         * and drops the fen.
         */
        private int price;
        /**
         * Same unit as price. When it is higher than price, the difference is the discount: 2990 -
         * 1990 = 1000 fen.
         */
        private int originalPrice;
        private String productCode;
        /**
         * Compare with "COURSE" or "MEMB" using equals.
         */
        private String category;
        /**
         * An int from the server that reads as 0 when the key is missing.
         */
        private int purchased;
        /**
         * Not in the JSON, so it is false after every parse and must be set again after each
         * reload.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getPurchased() {
            return purchased;
        }

        public void setPurchased(int purchased) {
            this.purchased = purchased;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
