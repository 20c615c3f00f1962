/*
 * Wraps one NoticeInfo as the Data payload of a BaseResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.NoticeInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class NoticeResponse extends BaseResponse {

    /**
     * Package-private field, visible to same-package code.
     */
    NoticeInfo Data;

    public void setData(NoticeInfo data) {
        Data = data;
    }

    public NoticeInfo getData() {
        return Data;
    }
}
