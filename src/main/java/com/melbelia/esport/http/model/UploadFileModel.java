/*
 * Uploads a File through HttpTask's uploadFile, tagged with a PageConstant type.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

import java.io.File;

/**
 * 上传文件
 */
public class UploadFileModel extends BaseInterView {
    /**
     * The type comes first and the file second. Both are cast directly, so swapping them throws
     * ClassCastException at the first cast.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        PageConstant type = (PageConstant) params[0];
        File file = (File) params[1];
        HttpTask.getInstance().uploadFile(type,file,this);
    }
}
