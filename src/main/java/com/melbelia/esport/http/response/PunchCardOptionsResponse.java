/*
 * Holds a list of PunchCardOptionInfo entries as Data on BaseResponse with no paging, unlike
 * GetPunchCardOptionsListResponse, which adds a PageInfo.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.PunchCardOptionInfo;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class PunchCardOptionsResponse extends BaseResponse {

    private List<PunchCardOptionInfo> Data;

    public List<PunchCardOptionInfo> getData() {
        return Data;
    }

    public void setData(List<PunchCardOptionInfo> data) {
        Data = data;
    }
}
