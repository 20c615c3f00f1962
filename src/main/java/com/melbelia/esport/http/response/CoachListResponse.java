/*
 * Holds a list of Coach entries as Data directly on BaseResponse, so unlike ListResponse
 * subclasses it has no Page field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Coach;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class CoachListResponse extends BaseResponse {

    private List<Coach> Data;

    public List<Coach> getData() {
        return Data;
    }

    public void setData(List<Coach> data) {
        Data = data;
    }
}
