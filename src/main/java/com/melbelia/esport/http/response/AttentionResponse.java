/*
 * Wraps one Attention object as the Data payload of a BaseResponse, with no paging field and no
 * extra logic.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Attention;
import com.minolia.devframework.http.interview.BaseResponse;

public class AttentionResponse extends BaseResponse {

    private Attention Data;

    public Attention getData() {
        return Data;
    }

    public void setData(Attention data) {
        Data = data;
    }
}
