/*
 * Login reply body: adds the two string fields android and result, each with a plain getter and
 * setter, to whatever BaseResponse already carries.
 */
package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

public class LoginResponse extends BaseResponse {

    private String android;
    private String result;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
