package com.umeng.socialize.bean;

/**
 * Replacement of the Umeng social status codes for this project: the status the listeners get.
 */
public class StatusCode {
    public static final int ST_CODE_SUCCESSED = 200;
    public static final int ST_CODE_ERROR_CANCEL = 40000;
}
