/*
 * Shared channel code strings: an upper-case short code plus excel and ppt.
 */
package com.jalvivan.excelpay.constant;

public class ConstChannel {
    //渠道
    public static final String huawei = "HW";

    public static final String excel = "excel";
    public static final String ppt = "ppt";
}
