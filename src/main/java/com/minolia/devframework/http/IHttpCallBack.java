package com.minolia.devframework.http;

/*
网络请求回调
 */
public interface IHttpCallBack {
    /**
     * 请求结束
     * @param responseType
     * @param jsonModel
     */
    void onSuccess(int responseType,Object jsonModel);
    /**
     * Failure callback; it carries the responseType with an error code and a message.
     */
    void onFail(int responseType,int errorCode,String errorMsg);
    void onPreLoad(int responseType);
}
