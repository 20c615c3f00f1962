/*
 * Date helpers for the server's yyyy-MM-dd HH:mm:ss text. parseSQLDate, shared by formatSQLDate
 * and getBetweenDays, normalizes the string and tries three strict patterns in turn. Formatters
 * are created per call, so no SimpleDateFormat is shared between threads.
 */
package com.minolia.devframework.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {
    /**
     * 服务器和本应用使用的时间格式
     */
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 时间格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String format(Date date) {
        return new SimpleDateFormat(PATTERN_DATE_TIME, Locale.getDefault()).format(date);
    }

    /**
     * 把数据库时间转成指定格式，例如 ("2016-03-08 14:05:09", "MM-dd HH:mm") 得到 "03-08 14:05"。
     * 日期和时间之间的“T”及秒后的小数部分（如 "2016-03-08T14:05:09.123"）也能识别，只有日期时按0点算。
     * 为空时返回""，无法解析时原样返回
     */
    public static String formatSQLDate(String sqlDate, String pattern) {
        if (TextUtils.isEmpty(sqlDate)) {
            return "";
        }
        Date date = parseSQLDate(sqlDate);
        if (date == null) {
            return sqlDate;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parseSQLDate(String sqlDate) {
        // '2016-03-08T14:05:09.123' becomes '2016-03-08 14:05:09'. Every 'T' is replaced, and the
        // text from the first '.' onward is dropped.
        String value = sqlDate.trim().replace('T', ' ');
        int dot = value.indexOf('.');
        if (dot > 0) {
            value = value.substring(0, dot);
        }
        // Longest pattern first, since parse accepts a prefix; with 'yyyy-MM-dd' first, a full
        // time would parse as midnight.
        String[] patterns = {PATTERN_DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            sdf.setLenient(false);
            try {
                return sdf.parse(value);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * 两个时间相差多久：满一天为“N天”，否则满一小时为“N小时”，否则满一分钟为“N分”，不足一分钟为“刚刚”。
     * 时间格式同formatSQLDate；now为null时与当前时间比较；before为空或无法解析时返回""
     */
    public static String getBetweenDays(String before, String now) {
        String betweenDays = "";
        if (TextUtils.isEmpty(before)) {
            return betweenDays;
        }
        Date beforeDate = parseSQLDate(before);
        Date nowDate = now == null ? new Date() : parseSQLDate(now);
        if (beforeDate == null || nowDate == null) {
            return betweenDays;
        }

        //得到差值的毫秒值
        long diff = nowDate.getTime() - beforeDate.getTime();
        // Each unit is what remains after the larger ones, and only the largest non-zero unit is
        // shown. For example, 90 minutes gives day 0, hour 1, min 30, so the result is '1小时'.
        long day = diff / (1000 * 60 * 60 * 24);
        long hour = diff / (1000 * 60 * 60) - day * 24;
        long min = diff / (1000 * 60) - day * 24 * 60 - hour * 60;
        if (day > 0) {
            betweenDays += day + "天";
        } else if (hour > 0) {
            betweenDays += hour + "小时";
        } else if (min > 0) {
            betweenDays += min + "分";
        } else {
            // Also reached when before is later than now, since a negative diff makes every unit
            // non-positive.
            betweenDays += "刚刚";
        }
        return betweenDays;
    }
}
