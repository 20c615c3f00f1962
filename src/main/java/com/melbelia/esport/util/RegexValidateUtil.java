/*
 * Checks mainland mobile numbers with one precompiled pattern.
 */
package com.melbelia.esport.util;

import java.util.regex.Pattern;

/**
 * 正则校验工具
 */
public class RegexValidateUtil {

    /** 大陆手机号：1 开头，第二位 3~9，共 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 校验手机号码
     */
    public static boolean checkMobileNumber(String mobileNumber) {
        // Spaces at either end are trimmed first; null returns false.
        return mobileNumber != null && MOBILE.matcher(mobileNumber.trim()).matches();
    }
}
