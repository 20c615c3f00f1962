/*
 * Runs a multipart file upload through FileUploader on a background thread and delivers its start,
 * progress and outcome to an UploadResponse on the handler's thread. Each constructor first builds
 * empty collections, then fills fileParams, which maps form field names to file lists, and the
 * string params. upload() stores the callback and starts a thread that calls the multi-file
 * uploadByHttp. FileUploader reports back through the IUploadListener methods here, which pack
 * data into Messages. handleMessage then dispatches on the what code. An IOException on the worker
 * thread becomes a fail message.
 */
package com.minolia.devframework.http.fileupload;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件
 */
public class FileUploadUtil implements IUploadListener {

    private final String TAG = FileUploadUtil.class.getSimpleName();

    private FileUploader mUploader; //上传对象
    private List<File> mFiles;      //要上传的所有文件

    /**
     * Maps each form field name to the files sent under it; the first two constructors register
     * mFiles under a single name.
     */
    private Map<String, List<File>> fileParams;                  //文件参数
    private Map<String, String> mParams;             //字符串参数

    private String mHostUrl;         //服务器地址

    private UploadResponse mUploadResponse;
    private List<String> mResultUrls;

    /**
     * The what codes shared by the listener methods, which send messages, and handleMessage, which
     * reads them.
     */
    private static final int MSG_START = 0x01;    //开始
    private static final int MSG_SUCCESS = 0x02;  //成功
    private static final int MSG_FAIL = 0x03;     //失败
    private static final int MSG_UPLOADING = 0x04; //正在上传中

    public FileUploadUtil(Map<String, String> params, String fileFormName, File uploadFile, String urlStr) {
        init();
        mParams = params;
        mHostUrl = urlStr;
        // A null file leaves fileParams empty, so the request carries only the string parameters
        // and the closing delimiter.
        if (uploadFile != null) {
            mFiles.add(uploadFile);
            fileParams.put(fileFormName, mFiles);
        }
    }

    public FileUploadUtil(Map<String, String> params,String fileFormName,List<String> paths,String urlStr){
        init();
        mParams = params;
        mHostUrl = urlStr;
        // Paths are turned into File objects without checking them. A missing file fails later,
        // when FileInputStream throws, and surfaces as the fixed fail message from upload.
        for(String path : paths){
            File file = new File(path);
            mFiles.add(file);
        }
        // Even an empty path list maps the field name to an empty list, so no file part is
        // written.
        fileParams.put(fileFormName,mFiles);
    }

    public FileUploadUtil(Map<String, String> params, Map<String, List<File>> fileParams, String urlStr) {
        init();
        mParams = params;
        // The caller's map replaces the empty one that init created, so the caller's map object
        // itself is what gets uploaded.
        this.fileParams = fileParams;
        mHostUrl = urlStr;
    }

    /**
     * Must run before the constructors touch mFiles or fileParams. It also registers this object
     * as the uploader's listener, so FileUploader's events flow back here.
     */
    private void init() {
        fileParams = new HashMap<>();
        mFiles = new ArrayList<>();
        mResultUrls = new ArrayList<>();
        mUploader = new FileUploader();
        mUploader.setUploadListener(this);
    }

    public void upload(UploadResponse uploadResponse) {
        // The callback is stored before the thread starts because handleMessage reads
        // mUploadResponse for every event.
        this.mUploadResponse = uploadResponse;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mUploader.uploadByHttp(mParams, fileParams, mHostUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    // obtainMessage leaves arg1 at 0, so this failure reaches onFail with code 0
                    // and the fixed text.
                    Message msg = handler.obtainMessage(MSG_FAIL);
                    msg.obj = "服务器发生异常";
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 将上传状态转发到主线程回调
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler was created without an explicit looper, so this runs on the looper of
            // the thread that constructed this object. Each case reads only the fields that its
            // sender filled in.
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_START:
                    mUploadResponse.onStart();
                    break;
                case MSG_FAIL:
                    mUploadResponse.onFail(msg.arg1,(String)msg.obj);
                    break;
                case MSG_SUCCESS:
                    mUploadResponse.onFinish(msg.getData().getString("result"),msg.getData().getString("data"));
                    break;
                case MSG_UPLOADING:
                    long currentSize = msg.getData().getLong("currentSize");
                    long fileSize = msg.getData().getLong("fileSize");
                    // The division is done in doubles so the ratio does not truncate to 0: 512 of
                    // 2048 gives 0.25 times 100, which is 25. A zero total gives NaN, which the
                    // int cast turns into 0.
                    int percent = (int)(((double)currentSize/(double)fileSize)*100d);
                    mUploadResponse.onUpdateSize(currentSize,fileSize,percent);
                    break;
            }
        }
    };

    @Override
    public void onUploadStart() {
        // Posting the event instead of calling directly moves onStart onto the handler's thread.
        Message msg = handler.obtainMessage(MSG_START);
        handler.sendMessage(msg);
    }

    /**
     * 正在上传中
     * @param uploadSize    本次上传文件的大小
     * @param currentSize   当前已经上传的大小
     * @param fileSize      所有文件的大小
     */
    @Override
    public void onUploading(long uploadSize, long currentSize, long fileSize) {
        // Only the running total and the overall size are forwarded; uploadSize, the chunk length,
        // is dropped.
        Message msg = handler.obtainMessage(MSG_UPLOADING);
        Bundle bundle = new Bundle();
        bundle.putLong("currentSize",currentSize);
        bundle.putLong("fileSize",fileSize);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 上传成功的回调
     * @param code 返回状态码
     * @param status 返回状态
     * @param result 返回结果
     */
    @Override
    public void onUploadSuccess(int code,String status,String result) {
        // resultCode starts at 0, so a body without "Code", or one that is not JSON, is treated as
        // success. In the non-JSON case data stays null. For example, {"Code":0,"Data":"x"} gives
        // onFinish(result, "x"), while {"Code":3,"Msg":"bad"} gives onFail(3, "bad").
        int resultCode = 0;
        String msg = null,data = null;
        try{
            JSONObject jsonObject = new JSONObject(result);
            resultCode = jsonObject.optInt("Code");
            msg = jsonObject.optString("Msg");
            data = jsonObject.optString("Data");
        }catch (JSONException je){
            je.printStackTrace();
        }
        Message message = handler.obtainMessage();
        if(resultCode == 0){//服务器返回成功
            message.what = MSG_SUCCESS;
            Bundle bundle = new Bundle();
            bundle.putString("result",result);
            bundle.putString("data",data);
            message.setData(bundle);
        }else{
            message.what = MSG_FAIL;
            message.arg1 = resultCode;
            message.obj = msg;
        }
        handler.sendMessage(message);
    }

    @Override
    public void onUploadFail(int code, String status, String result) {
        Message msg = handler.obtainMessage(MSG_FAIL);
        // Here arg1 carries the HTTP status code and obj carries the response body, which onFail
        // receives as errorCode and errorMsg.
        msg.arg1 = code;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * Every method is invoked from handleMessage, so it runs on the handler's thread, never on the
     * upload thread.
     */
    public interface UploadResponse {
        void onStart();

        void onUpdateSize(long currentSize, long fileSize, int percent);

        void onFail(int errorCode, String errorMsg);

        void onFinish(String json, String data);
    }
}
