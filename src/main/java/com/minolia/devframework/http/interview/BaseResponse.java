/*
 * Common part of every server reply, filled by Gson through field names that match the JSON keys.
 */
package com.minolia.devframework.http.interview;

/**
 * 功能：服务器返回数据的公共部分 {"Code":0,"Msg":"…"}，Code为0表示成功。
 * 字段名与JSON键相同，由Gson直接解析；子类再加上Data、Page等
 */
public class BaseResponse {
    private int Code;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }
}
