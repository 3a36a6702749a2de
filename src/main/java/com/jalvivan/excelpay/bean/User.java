package com.jalvivan.excelpay.bean;

/**
 * Request body of POST user/login: nests a UserInfo under param.
 */
public class User {

    private UserInfo param;

    public UserInfo getParam() {
        return param;
    }

    public void setParam(UserInfo param) {
        this.param = param;
    }
}
