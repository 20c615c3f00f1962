/*
 * Treats null, blank text and the word "null" as empty.
 */
package com.melbelia.esport.util;

/**
 * 字符串工具
 */
public class TextUtils {

    /**
     * 判断字符串是否为空：null、空白字符串以及服务器返回的 "null" 都算空
     */
    public static boolean isEmpty(String str) {
        // Both checks trim first, so " NULL " and "   " both return true.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
