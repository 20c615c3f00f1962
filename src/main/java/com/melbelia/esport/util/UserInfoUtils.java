/*
 * Forwards to TextUtils.isEmpty, so blank values and "null" count as missing.
 */
package com.melbelia.esport.util;

/**
 * 用户信息工具
 */
public class UserInfoUtils {

    /**
     * 用户信息字段是否没有值（null、空白或 "null"）
     */
    public static boolean isNull(String value) {
        return TextUtils.isEmpty(value);
    }
}
