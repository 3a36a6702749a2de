package com.jalvivan.excelpay.bean;

/**
 * App switches parsed with fastjson from the appConfig string of the version check.
 * ifPay "1" turns paying on, showAppTj "1" shows the related courses.
 */
public class AppConfigBean {

    private String ifPay;
    private String showAppTj;

    public String getIfPay() {
        return ifPay;
    }

    public void setIfPay(String ifPay) {
        this.ifPay = ifPay;
    }

    public String getShowAppTj() {
        return showAppTj;
    }

    public void setShowAppTj(String showAppTj) {
        this.showAppTj = showAppTj;
    }
}
