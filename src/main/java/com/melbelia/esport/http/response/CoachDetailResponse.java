/*
 * Wraps a single Coach as the Data payload of a BaseResponse, with no paging field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Coach;
import com.minolia.devframework.http.interview.BaseResponse;

public class CoachDetailResponse extends BaseResponse {

    private Coach Data;

    public Coach getData() {
        return Data;
    }

    public void setData(Coach data) {
        Data = data;
    }

}
