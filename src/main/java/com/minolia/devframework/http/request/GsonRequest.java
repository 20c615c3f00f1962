/*
 * Volley request whose HTTP method and URL come from a RequestEntity; delivered responses go
 * unchanged to the given listener, and errors go to the error listener through the base Request.
 */
package com.minolia.devframework.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.minolia.devframework.http.RequestEntity;

public class GsonRequest extends Request {
    private RequestEntity mEntity;
    private Response.Listener mListener;
    private Class mClz;

    public GsonRequest(RequestEntity entity, Class clz, Response.Listener listener, Response.ErrorListener errorListener) {
        // The url is converted with toString, so a null entity or url throws here.
        super(entity.method, entity.url.toString(), errorListener);
        mEntity = entity;
        mListener = listener;
        mClz = clz;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse networkResponse) {
        return null;
    }

    @Override
    protected void deliverResponse(Object response) {
        // Volley delivers to this method on the main thread by default.
        mListener.onResponse(response);
    }
}
