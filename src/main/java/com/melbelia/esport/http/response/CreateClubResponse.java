/*
 * Wraps a single Club object as Data on a BaseResponse, with no paging field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Club;
import com.minolia.devframework.http.interview.BaseResponse;

public class CreateClubResponse extends BaseResponse {

    private Club Data;

    public void setData(Club data) {
        Data = data;
    }

    public Club getData() {
        return Data;
    }
}
