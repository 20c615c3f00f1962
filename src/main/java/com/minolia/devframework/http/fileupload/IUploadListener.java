package com.minolia.devframework.http.fileupload;

/**
 * 上传文件监听事件
 */
public interface IUploadListener {

    /**
     * 上传开始
     */
    void onUploadStart();

    /**
     * 正在上传
     * @param uploadSize 本次上传的大小
     * @param currentSize 当前已经上传的大小
     * @param fileSize 所有文件大小
     */
    void onUploading(long uploadSize,long currentSize, long fileSize);

    /**
     * 上传成功
     * @param code 返回码
     * @param result 返回数据
     */
    void onUploadSuccess(int code,String status,String result);

    /**
     * 上传失败
     */
    void onUploadFail(int code, String status, String result);
}
