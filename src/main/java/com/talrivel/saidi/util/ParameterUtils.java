/*
 * All state lives in one static map, so a request must be fully built and signed before any other
 * caller resets it. getParamsMap hands out that live map, not a copy.
 */
package com.talrivel.saidi.util;

import com.talrivel.saidi.constant.Address;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数与签名。
 * 每次请求先 resetParams()（带上时间戳），再 putParams 放入业务参数，
 * getSign 对按 key 排序的参数计算 MD5 签名。
 */
public class ParameterUtils {

    /**
     * The TreeMap keeps keys sorted, and that sorted order fixes the order of fields in the signed
     * string.
     */
    private static TreeMap<String, String> paramsMap = new TreeMap<>();

    /**
     * 重新开始一组参数，只含当前时间戳
     */
    public static void resetParams() {
        // A new map is assigned instead of clearing the old one, so a map returned earlier by
        // getParamsMap keeps its old contents.
        paramsMap = new TreeMap<>();
        paramsMap.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 没有业务参数：只保留时间戳
     */
    public static void noParams() {
        // Keeps the timestamp that is already set, or stamps the current time if there is none.
        String timeStamp = paramsMap.get(Constant.TIME_STAMP);
        paramsMap.clear();
        paramsMap.put(Constant.TIME_STAMP, timeStamp != null ? timeStamp : String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 放入一个参数
     */
    public static void putParams(String key, String value) {
        paramsMap.put(key, value);
    }

    /**
     * 当前参数表（含时间戳）
     */
    public static TreeMap<String, String> getParamsMap() {
        return paramsMap;
    }

    /**
     * 签名：按 key 顺序取值非空的参数拼成 k1=v1&k2=v2...，再接 &privateKey=授权码，取 MD5（小写十六进制）
     */
    public static String getSign(TreeMap<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            // Blank or whitespace-only values are left out of the signed string but stay in the
            // map.
            if (value == null || value.trim().isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(value);
        }
        // For example, {a=1, b=, c=3} signs "a=1&c=3&privateKey=" followed by the authorization
        // code.
        builder.append("&privateKey=").append(Address.AUTHORIZATION_CODE);
        return md5(builder.toString());
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0 to 255, so %02x prints two
                // lowercase hex digits; for example, -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
