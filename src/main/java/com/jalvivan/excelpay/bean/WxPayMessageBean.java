/*
 * Carries one wxPay boolean flag, which starts false and is read and written through its getter
 * and setter.
 */
package com.jalvivan.excelpay.bean;

public class WxPayMessageBean {
    private boolean wxPay = false;

    public boolean isWxPay() {
        return wxPay;
    }

    public void setWxPay(boolean wxPay) {
        this.wxPay = wxPay;
    }

}
