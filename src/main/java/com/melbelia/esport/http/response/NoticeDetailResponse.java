/*
 * Wraps a single NoticeDetail as the Data payload of a BaseResponse, with no paging field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.NoticeDetail;
import com.minolia.devframework.http.interview.BaseResponse;

public class NoticeDetailResponse extends BaseResponse {

    private NoticeDetail Data;


    public NoticeDetail getData() {
        return Data;
    }

    public void setData(NoticeDetail data) {
        Data = data;
    }
}
