/*
 * Shared strings type, excel, download, user_id and url; type and user_id are non-final statics.
 */
package com.jalvivan.excelpay.constant;

public class ConstIntent {
    public static String type = "type";
    public static final String excel = "excel";
    public static final String download = "download";

    public static String user_id = "user_id";
    public static final String url = "url";
}
