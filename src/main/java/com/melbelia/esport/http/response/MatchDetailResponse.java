/*
 * Wraps a single MatchDetail as the Data payload of a BaseResponse, with no paging field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.MatchDetail;
import com.minolia.devframework.http.interview.BaseResponse;

public class MatchDetailResponse extends BaseResponse {

    private MatchDetail Data;


    public MatchDetail getData() {
        return Data;
    }

    public void setData(MatchDetail data) {
        Data = data;
    }

}
