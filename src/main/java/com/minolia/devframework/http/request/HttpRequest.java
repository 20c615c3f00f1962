/*
 * Sends a RequestEntity through Volley and passes the raw response text to the listener. buildUrl
 * runs in the constructor, appends DELETE parameters as a query string, then escapes the URL with
 * escapeUrl. Other methods send their parameters as a form body through getParams and
 * nonNullParams. parseBody decodes the reply, and the static helpers are shared with
 * MultipartRequest.
 */
package com.minolia.devframework.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.minolia.devframework.http.RequestEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：按RequestEntity发出的请求，返回原始字符串，由调用方解析。
 * POST、PUT的参数作为表单放在请求体中；Volley的DELETE不发请求体，所以DELETE的参数拼在地址的查询串里
 */
public class HttpRequest extends Request<String> {
    private RequestEntity mEntity;
    private Response.Listener<String> mListener;

    public HttpRequest(RequestEntity entity, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // buildUrl is static because it runs inside the super call, before any field is assigned.
        super(entity.method, buildUrl(entity), errorListener);
        mEntity = entity;
        mListener = listener;
    }

    /**
     * DELETE时把参数拼到地址后，例如 …/AppClubMember 加 clubId=1 得到 …/AppClubMember?clubId=1。值为null的参数不拼
     */
    static String buildUrl(RequestEntity entity) {
        String url = entity.url.toString();
        if (entity.method != Method.DELETE || entity.params == null) {
            return escapeUrl(url);
        }
        StringBuilder sb = new StringBuilder(url);
        // A URL that already has a query, e.g. …/a?x=1, continues with '&' rather than starting a
        // second '?'.
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> entry : entity.params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // URLEncoder leaves only ASCII here, e.g. a space becomes '+', so escapeUrl passes
            // this part through unchanged.
            sb.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return escapeUrl(sb.toString());
    }

    /**
     * 地址中的中文和空格按UTF-8转成%XX（Android的HTTP栈也是这样发出的），例如 …?key=篮球 得到 …?key=%E7%AF%AE%E7%90%83
     */
    static String escapeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : url.getBytes("UTF-8")) {
                // Masking maps the signed byte to 0–255, so UTF-8 multibyte bytes compare above
                // 0x7f instead of as negatives.
                int c = b & 0xff;
                if (c > 0x7f || c == ' ') {
                    sb.append('%').append(String.format("%02X", c));
                } else {
                    // Other ASCII, including '%', '?' and '&', is kept, so already-encoded text is
                    // not escaped twice.
                    sb.append((char) c);
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 表单参数；值为null的参数不发送（Volley遇到null值会让请求失败）
     */
    @Override
    protected Map<String, String> getParams() {
        return nonNullParams(mEntity.params);
    }

    static Map<String, String> nonNullParams(Map<String, String> params) {
        // A null map stays null, which Volley treats as having no form parameters.
        if (params == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A new map is built, so the entity's own map keeps its null entries.
            if (entry.getKey() != null && entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(parseBody(response), HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * 响应体按响应头声明的字符集解码，未声明时按UTF-8
     */
    static String parseBody(NetworkResponse response) {
        try {
            // parseCharset takes the charset from Content-Type, e.g. 'text/html; charset=GBK'
            // gives GBK.
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new String(response.data);
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
