/*
 * Builds the MD5 signature for a WeChat Pay request from its parameters. getSign joins them into
 * one query-style string that ends with the merchant key, and md5 hashes that string to hex.
 */
package com.jalvivan.excelpay.utils;

import com.jalvivan.excelpay.constant.Constants;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * WeChat Pay (V2) request signing.
 */
public class WeChatField {

    /**
     * MD5 sign: "k1=v1&k2=v2&...&key=" + Constants.WX_PRIVATE_KEY over the keys in ascending
     * order, skipping empty values and "sign"; upper-case hex.
     */
    public static String getSign(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            // A "key" entry is skipped too, so the constant appended below is the only key. E.g.
            // {appid=a, body=, nonce=n} gives "appid=a&nonce=n&key=" plus the key.
            if (v == null || v.length() == 0 || "sign".equals(k) || "key".equals(k)) {
                continue;
            }
            sb.append(k).append('=').append(v).append('&');
        }
        sb.append("key=").append(Constants.WX_PRIVATE_KEY);
        return md5(sb.toString()).toUpperCase();
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes to two digits. Each byte gives two
                // lower-case hex characters, which getSign then upper-cases.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
