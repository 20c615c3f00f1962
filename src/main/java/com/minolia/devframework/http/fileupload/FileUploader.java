/*
 * Builds multipart/form-data bodies by hand and sends them either over a raw Socket or through
 * HttpURLConnection, streaming file contents from disk. A body is laid out in order: the
 * string-parameter parts; then, for each file, a part header, the raw bytes and a line break; then
 * the closing delimiter. The fixed BOUNDARY separates all of them. The HTTP methods reset
 * mCurrentSize and mAllSize, and writeFileData then advances mCurrentSize and reports progress.
 * The listener must be set beforehand to receive the start, progress and result events that
 * FileUploadUtil relays.
 */
package com.minolia.devframework.http.fileupload;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class FileUploader {

    private static final String TAG = FileUploader.class.getSimpleName();

    /**
     * Each part opens with "--" plus this value, and the closing delimiter adds a trailing "--".
     * Per the multipart format, it must not occur inside any part's content.
     */
    private static final String BOUNDARY = "----WebKitFormBoundary7MA4YWxkTrZu0gW";

    /**
     * mCurrentSize counts file content bytes written so far and mAllSize the total file bytes for
     * the current upload; headers and string parameters are in neither.
     */
    private long mCurrentSize, mAllSize;
    private IUploadListener mUploadListener;

    public void setUploadListener(IUploadListener uploadListener) {
        this.mUploadListener = uploadListener;
    }

    /**
     * socket方式上传文件
     *
     * @param params         字符串参数（多个）
     * @param fileFormName   文件表格名称
     * @param uploadFile     上传文件
     * @param urlStr         服务器地址
     * @throws IOException
     */
    public void uploadBySocket(Map<String, String> params, String fileFormName, File uploadFile, String urlStr)
            throws IOException {
        URL url = new URL(urlStr);
        Socket socket = new Socket(url.getHost(), url.getPort());
        try {
        OutputStream out = socket.getOutputStream();

        byte[] fileData = getFileData(fileFormName, uploadFile.getName());
        byte[] paramsData = getParams(params);
        byte[] endData = getEndInfo();

        PrintStream ps = new PrintStream(out, true, "UTF-8");
        ps.print("POST " + urlStr + " HTTP/1.1\r\n");
        ps.print("Host: " + url.getHost() + ":" + url.getPort() + "\r\n");
        ps.print("Content-Type: multipart/form-data; boundary=" + BOUNDARY + "\r\n");
        // The length is the sum of the four body pieces. For example, 100 parameter bytes plus 120
        // header bytes plus a 5000-byte file plus the 45-byte closing delimiter gives 5266.
        ps.print("Content-Length: " + (paramsData.length + fileData.length + uploadFile.length() + endData.length) + "\r\n");
        ps.print("Connection: close\r\n");
        // A blank CRLF line ends the header block, and the body bytes follow on the same stream.
        ps.print("\r\n");
        // 在流中写入开的头部，参数，尾部...
        out.write(paramsData);
        out.write(fileData);
        writeFileData(out, uploadFile);
        out.write(endData);
        out.flush();

        InputStream is = socket.getInputStream();
        // Reads until the server closes the connection, which Connection: close asks for. The
        // response text is then discarded and no listener event fires.
        getResponse(is);
        is.close();
        out.close();
        } finally {
            // Closing the socket in finally releases it even when a write throws, and it also
            // closes the socket's streams.
            socket.close();
        }
    }

    /**
     * httpURLConnection方式上传文件(单个文件)
     *
     * @param params         字符串参数（多个）
     * @param fileFormName   文件表格
     * @param uploadFile     上传文件
     * @param hostUrl        服务器地址
     */
    public void uploadByHttp(Map<String, String> params, String fileFormName, File uploadFile, String hostUrl)
            throws IOException {
        if (mUploadListener != null) {
            // The start event fires before any connection work, so a later failure still follows
            // an onStart.
            mUploadListener.onUploadStart();
        }
        mCurrentSize = 0;
        // Progress for this method covers only this one file.
        mAllSize = uploadFile.length();
        URL url = new URL(hostUrl);

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        conn.setDoOutput(true);

        byte[] fileData = getFileData(fileFormName, uploadFile.getName());
        byte[] paramsData = getParams(params);
        byte[] endData = getEndInfo();
        OutputStream out = conn.getOutputStream();
        try {
        // 在流中写入开的头部，参数，尾部...
        out.write(paramsData);
        out.write(fileData);

        writeFileData(out, uploadFile);

        // The leading CRLF of endData ends the file content, so no separate line break is written
        // after the bytes.
        out.write(endData);

        // Called only after the whole body has been written; it completes the request and waits
        // for the response.
        InputStream is = conn.getInputStream();
        String response = getResponse(is);
        if (mUploadListener != null) {
            if (conn.getResponseCode() == 200) {
                mUploadListener.onUploadSuccess(conn.getResponseCode(), conn.getResponseMessage(), response);
            } else {
                // On a non-200 status, the file's absolute path is passed in the status slot.
                mUploadListener.onUploadFail(conn.getResponseCode(), uploadFile.getAbsolutePath(), response);
            }
        }
        out.flush();
        is.close();
        } finally {
            out.close();
            conn.disconnect();
        }
    }

    /**
     * httpURLConnection方式上传多个文件
     *
     * @param params         字符串参数
     * @param fileParams     文件参数
     * @param hostUrl        服务器地址
     */
    public void uploadByHttp(Map<String, String> params, Map<String, List<File>> fileParams, String hostUrl)
            throws IOException {
        if (mUploadListener != null) {
            mUploadListener.onUploadStart();
        }
        mCurrentSize = 0;
        mAllSize = 0;
        // Totals every file before sending, so progress percentages span all files. Null lists are
        // skipped here and again in the write loop.
        for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) { //计算所有文件大小
            List<File> mFiles = entry.getValue();
            if (mFiles == null) continue;
            for (File file : mFiles) {
                mAllSize += file.length();
            }
        }

        URL url = new URL(hostUrl);
        //开始构造HTTP请求
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        conn.setDoOutput(true);
        conn.setDoInput(true);

        byte[] paramsData = getParams(params);
        byte[] endData = getEndInfo();
        OutputStream out = conn.getOutputStream();
        try {
        // Holds the length of the line break written after the last file, which is 2. With no
        // files it stays 0 and the whole endData is written.
        int skip = 0;
        // Each parameter ends in CRLF, which serves as the line break before the first file's
        // delimiter.
        out.write(paramsData);
        //循环写入文件
        for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
            List<File> mFiles = entry.getValue();
            if (mFiles == null) continue;
            for (File file : mFiles) {
                // Every file in a list becomes its own part under the same field name.
                String fileFormName = entry.getKey();
                byte[] fileData = getFileData(fileFormName, file.getName());
                out.write(fileData);
                writeFileData(out, file);
                byte[] lineData = getEndLine();
                out.write(lineData);
                skip = lineData.length;
            }
        }
        // The line break after the last file already starts the closing delimiter.
        out.write(endData, skip, endData.length - skip);

        InputStream is = conn.getInputStream();
        String response = getResponse(is);
        if (mUploadListener != null) {
            if (conn.getResponseCode() == 200) {
                mUploadListener.onUploadSuccess(conn.getResponseCode(), conn.getResponseMessage(), response);
            } else {
                // Unlike the single-file method, the status slot here is null on failure.
                mUploadListener.onUploadFail(conn.getResponseCode(), null, response);
            }
        }
        out.flush();
        is.close();
        } finally {
            out.close();
            conn.disconnect();
        }
    }

    /**
     * 写入文件数据；文件缺失或读写失败时抛出，上传按失败处理
     */
    private void writeFileData(OutputStream out, File file) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // Copies the file in chunks of at most 1024 bytes, reporting after each one. For
            // example, a 2500-byte file read in full chunks reports running totals of 1024, 2048
            // and 2500.
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                mCurrentSize += len;
                out.write(buff, 0, len);
                if (mUploadListener != null) {
                    mUploadListener.onUploading(len, mCurrentSize, mAllSize);
                }
            }
        } finally {
            // A close failure is only logged, so it cannot replace an exception thrown by the read
            // or write above.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 文件描述
     */
    private byte[] getFileData(String fileFromName, String fileName) {
        StringBuilder sb = new StringBuilder();
        sb.append("--" + BOUNDARY + "\r\n");
        sb.append("Content-Disposition: form-data; name=\"" + fileFromName + "\"; filename=\"" + fileName + "\"\r\n");
        // Every file part is labelled image/png, whatever the file's actual type.
        sb.append("Content-Type: image/png");
        sb.append("\r\n\r\n"); //加头部结束之后需要多加一行换行
        Log.e(TAG, sb.toString());

        byte[] headerInfo = null;
        try {
            // UTF-8 is always supported in Java, so this catch does not run in practice.
            headerInfo = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return headerInfo;
    }

    /**
     * 表格中其他参数数据
     */
    private byte[] getParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Each entry becomes a delimiter, a disposition line, a blank line, then the value and a
        // CRLF. {"uid":"7"} yields "--BOUNDARY", the line name="uid", an empty line, then "7". An
        // empty map yields zero bytes, and a null value is written as the text "null".
        for (String key : params.keySet()) {
            sb.append("--" + BOUNDARY + "\r\n");
            sb.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n");
            sb.append("\r\n");
            sb.append(params.get(key) + "\r\n");
        }
        Log.e(TAG, sb.toString());

        byte[] data = null;
        try {
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return data;
    }

    /**
     * 数据结束标志
     */
    private byte[] getEndInfo() {
        byte[] endInfo = null;
        try {
            // The closing delimiter with its leading CRLF comes to 45 bytes. The multi-file method
            // drops the leading CRLF when a file's line break already precedes it.
            String endStr = "\r\n" + "--" + BOUNDARY + "--" + "\r\n";
            endInfo = endStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return endInfo;
    }

    /**
     * 换行段
     */
    private byte[] getEndLine() {
        byte[] info = null;
        try {
            // A bare CRLF, 2 bytes, written after each file in the multi-file method.
            String line = "\r\n";
            info = line.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取返回数据　这个根据需求改变吧
     */
    private String getResponse(InputStream is) {
        // Decodes with the platform default charset and joins lines with "\n", so CRLF endings
        // become LF and a trailing newline is added. A read error returns whatever text was read
        // up to that point.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "response:" + sb.toString());
        return sb.toString();
    }
}
