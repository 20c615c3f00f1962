/*
 * Uploads text fields plus at most one file as a multipart/form-data body and returns the raw
 * response text. getBodyContentType declares the boundary that getBody writes between parts. The
 * body is built in memory: text parts first, then the file part, then the closing boundary. URL
 * escaping and response decoding reuse HttpRequest's static helpers.
 */
package com.minolia.devframework.http.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.minolia.devframework.http.RequestEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Map;

/**
 * 功能：上传文件的请求（multipart/form-data）。entity.params 中的每个参数为一个文本部分，
 * file 为名为 filePartName 的文件部分。返回原始字符串，由调用方解析
 */
public class MultipartRequest extends Request<String> {
    /**
     * Fixed when the class loads; the header and every separator must carry this same value.
     */
    private static final String BOUNDARY = "----DevFrameworkBoundary" + Long.toHexString(System.currentTimeMillis());
    private static final String LINE_END = "\r\n";

    private RequestEntity mEntity;
    private String mFilePartName;
    private File mFile;
    private Response.Listener<String> mListener;

    public MultipartRequest(RequestEntity entity, String filePartName, File file, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The URL is only escaped; parameters never go into it and are written by getBody instead.
        super(entity.method, HttpRequest.escapeUrl(entity.url.toString()), errorListener);
        mEntity = entity;
        mFilePartName = filePartName;
        mFile = file;
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    /**
     * 先写文本参数（值为null的不写），再写文件，最后是结束分隔线
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Filtering matters because a null value would otherwise be written as the text
            // 'null'.
            Map<String, String> params = HttpRequest.nonNullParams(mEntity.params);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text part is a separator line, its Content-Disposition and Content-Type
                    // headers, a blank line, then the value followed by CRLF.
                    writeString(out, "--" + BOUNDARY + LINE_END);
                    writeString(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    writeString(out, "Content-Type: text/plain; charset=UTF-8" + LINE_END);
                    writeString(out, LINE_END);
                    writeString(out, entry.getValue() + LINE_END);
                }
            }
            if (mFile != null) {
                // Guessed from the file name's extension, e.g. a.jpg gives image/jpeg; an unknown
                // extension falls back to octet-stream.
                String contentType = URLConnection.guessContentTypeFromName(mFile.getName());
                if (contentType == null) {
                    contentType = "application/octet-stream";
                }
                writeString(out, "--" + BOUNDARY + LINE_END);
                writeString(out, "Content-Disposition: form-data; name=\"" + mFilePartName + "\"; filename=\"" + mFile.getName() + "\"" + LINE_END);
                writeString(out, "Content-Type: " + contentType + LINE_END);
                writeString(out, LINE_END);
                // The whole file is copied into the in-memory body in 8 KB reads, so memory use
                // grows with the file size.
                InputStream in = new FileInputStream(mFile);
                try {
                    byte[] buff = new byte[8192];
                    int len;
                    while ((len = in.read(buff)) != -1) {
                        out.write(buff, 0, len);
                    }
                } finally {
                    // Closed in finally so a failed read still releases the file.
                    in.close();
                }
                // CRLF ends the file content before the next separator.
                writeString(out, LINE_END);
            }
            // Two trailing dashes mark the end of the multipart body.
            writeString(out, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            // Volley treats an AuthFailureError thrown here as a failed request and reports it to
            // the error listener.
            throw new AuthFailureError("读取上传文件失败: " + e.getMessage());
        }
        return out.toByteArray();
    }

    private static void writeString(ByteArrayOutputStream out, String str) throws IOException {
        out.write(str.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(HttpRequest.parseBody(response), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
