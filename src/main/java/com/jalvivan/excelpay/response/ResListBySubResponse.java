/*
 * Bean whose list reuses ResListResponse's item type, so both replies map the same JSON rows.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

import java.util.List;

/**
 * Reply of POST subject/listHomeCourse; same items as ResListResponse.
 */
public class ResListBySubResponse extends BaseResponse {

    /**
     * Null when the JSON has no list key.
     */
    private List<ResListResponse.ResListResponseInfo> list;

    public List<ResListResponse.ResListResponseInfo> getList() {
        return list;
    }

    public void setList(List<ResListResponse.ResListResponseInfo> list) {
        this.list = list;
    }
}
