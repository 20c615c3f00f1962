/*
 * Keeps one process-wide Volley queue: init builds it, and addRequest tags and queues each
 * request, so addRequest before init finds the field still null.
 */
package com.minolia.devframework.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 功能：网络请求队列（Volley）。须先在Application中调用init
 */
public class HttpManager {
    private static RequestQueue mRequestQueue;

    /**
     * 创建请求队列，在Application.onCreate中调用一次
     */
    public static void init(Context context) {
        // Uses the application context because the static queue outlives any Activity.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * 加入请求队列
     *
     * @param request 请求
     * @param tag     请求的TAG，一般为BaseInterView.getTag()
     */
    public static void addRequest(Request<?> request, int tag) {
        request.setTag(tag);
        mRequestQueue.add(request);
    }
}
