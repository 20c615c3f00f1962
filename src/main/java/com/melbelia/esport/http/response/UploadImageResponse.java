/*
 * Extends BaseResponse with a single ImageInfo as its Data, which stays null until setData is
 * called.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.ImageInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class UploadImageResponse extends BaseResponse {
    private ImageInfo Data;

    public ImageInfo getData() {
        return Data;
    }

    public void setData(ImageInfo data) {
        Data = data;
    }
}
