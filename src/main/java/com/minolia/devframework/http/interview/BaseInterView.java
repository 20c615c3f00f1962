/*
 * Wraps a subclass's data exchange in callback notifications: start sends onPreLoad with the
 * instance hash code, runs onInterView, and if that throws, prints the stack trace and reports
 * onFail with code -1. The callback is optional; with none set, start only runs the exchange.
 */
package com.minolia.devframework.http.interview;

import com.minolia.devframework.http.IHttpCallBack;

/**
 * 功能：基本协议
 */
public abstract class BaseInterView {
    private IHttpCallBack mHttpCallBack;

    /**
     * 获取回调接口
     *
     * @return 回调接口
     */
    public IHttpCallBack getHttpCallBack() {
        return mHttpCallBack;
    }

    /**
     * 添加回调接口 异步
     *
     * @param httpCallBack 回调接口
     */
    public void setHttpCallBack(IHttpCallBack httpCallBack) {
        this.mHttpCallBack = httpCallBack;
    }

    /**
     * 获取TAG
     *
     * @return TAG
     */
    public int getTag() {
        // The same hash code is passed to onPreLoad, so a listener can pair a preload with a later
        // failure for one instance.
        return this.hashCode();
    }

    /**
     * 开始传输数据
     */
    public void start(Object... parms) {
        if (mHttpCallBack != null) {
            mHttpCallBack.onPreLoad(hashCode());
        }
        Exception exception = null;
        try {
            onInterView(parms);
        } catch (Exception e) {
            exception = e;
            e.printStackTrace();
        }
        // No callback is sent here when the exchange succeeds.
        if (exception != null && mHttpCallBack != null) {
            mHttpCallBack.onFail(getTag(), -1, "传输异常");
        }
    }

    /**
     * 开始交互
     */
    protected abstract void onInterView(Object... parms) throws Exception;

}
