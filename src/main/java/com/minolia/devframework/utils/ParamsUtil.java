/*
 * Helpers for building request parameters. Form values go into a map, and query values are
 * appended to a URL string. Empty or null values are skipped in both cases, and valueOf turns null
 * into "" so that skip applies.
 */
package com.minolia.devframework.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 请求参数工具
 */
public class ParamsUtil {

    /**
     * 参数转字符串；null为空串，putParams和mergeUrl会跳过它
     */
    public static String valueOf(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    /**
     * 放入表单参数，值为空时不放
     */
    public static void putParams(HashMap<String, String> map, String key, String value) {
        // Both null and "" are skipped. An existing entry under key is kept rather than cleared
        // when the new value is empty.
        if (value != null && value.length() > 0) {
            map.put(key, value);
        }
    }

    /**
     * 把 key=value 拼到地址后面，值为空时不拼。地址还没有“?”时用“?”，已以“?”或“&”结尾时直接拼，
     * 否则用“&”。值按UTF-8做URL编码（已编码的%XX不再编码），例如 mergeUrl("…/AppCoach?Position=1", "Type", "教练")
     * 得到 "…/AppCoach?Position=1&Type=%E6%95%99%E7%BB%83"
     */
    public static void mergeUrl(StringBuffer url, String key, String value) {
        // Skipping happens before any separator is added, so an empty value leaves url untouched.
        if (value == null || value.length() == 0) {
            return;
        }
        // Only the first '?' matters. For "a" this appends '?', for "a?" or "a?x=1&" nothing, and
        // for "a?x=1" it appends '&'.
        int question = url.indexOf("?");
        if (question < 0) {
            url.append('?');
        } else if (question != url.length() - 1 && url.charAt(url.length() - 1) != '&') {
            url.append('&');
        }
        // Only the value is encoded; key is appended verbatim, so it must already be URL-safe.
        url.append(key).append('=').append(encode(value));
    }

    /**
     * URLEncoder turns "%" into "%25", so an already encoded "a%2Fb" first becomes "a%252Fb". The
     * regex then turns "%25" plus two hex digits back into "%" plus those digits, restoring
     * "a%2Fb". Spaces become "+", as in form encoding.
     */
    private static String encode(String value) {
        try {
            // 已经编码过的值（%XX）保持原样
            return URLEncoder.encode(value, "UTF-8").replaceAll("%25([0-9A-Fa-f]{2})", "%$1");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
