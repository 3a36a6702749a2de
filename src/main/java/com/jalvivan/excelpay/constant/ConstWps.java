/*
 * Shared document type strings word, excel and ppt, kept here for reuse.
 */
package com.jalvivan.excelpay.constant;

public class ConstWps {
    public static final String word = "word";
    public static final String excel = "excel";
    public static final String ppt = "ppt";


}
