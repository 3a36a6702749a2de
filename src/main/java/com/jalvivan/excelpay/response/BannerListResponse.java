/*
 * Bean for the banner reply: a list of items, each carrying only a background image URL.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST app-ad/list for the home banner.
 */
public class BannerListResponse extends BaseResponse {

    /**
     * May be null when the JSON has no list key, so check for both null and empty.
     */
    private List<BannerListInfo> list;

    public List<BannerListInfo> getList() {
        return list;
    }

    public void setList(List<BannerListInfo> list) {
        this.list = list;
    }

    public static class BannerListInfo {

        private String bgUrl;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }
    }
}
