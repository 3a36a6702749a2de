/*
 * Holds the single key string userId for reuse across the app.
 */
package com.jalvivan.excelpay.constant;

public class ConstSp {
    public static final String userId = "userId";

}
