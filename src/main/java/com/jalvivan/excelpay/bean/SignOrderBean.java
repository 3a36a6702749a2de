/*
 * Holds four string fields. Their snake-case names match the keys in the signOrder text, so
 * fastjson can fill them through the setters.
 */
package com.jalvivan.excelpay.bean;

/**
 * WeChat order data, parsed with fastjson from the signOrder string of a WX order.
 */
public class SignOrderBean {

    /**
     * Any key missing from the parsed text leaves its field null, so read these with null checks.
     */
    private String return_code;
    private String return_msg;
    private String prepay_id;
    private String nonce_str;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }
}
