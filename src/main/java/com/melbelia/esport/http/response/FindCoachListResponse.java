/*
 * Holds a list of Coach entries as Data on BaseResponse directly, with no Page field; its shape
 * matches CoachListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Coach;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class FindCoachListResponse extends BaseResponse {

    private List<Coach> Data;

    public List<Coach> getData() {
        return Data;
    }

    public void setData(List<Coach> data) {
        Data = data;
    }
}
