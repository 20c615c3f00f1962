/*
 * Wraps one JoinOrQuitPunchCard as the Data payload of a BaseResponse, with no paging field.
 */
package com.melbelia.esport.http.response;

import com.minolia.devframework.http.interview.BaseResponse;

public class JoinOrQuitPunchCardResponse extends BaseResponse {


    private JoinOrQuitPunchCard Data;

    public JoinOrQuitPunchCard getData() {
        return Data;
    }

    public void setData(JoinOrQuitPunchCard data) {
        Data = data;
    }

}
