/*
 * Extends BaseResponse with a Data field holding a list of SportInfo entries; Data stays null
 * until setData assigns it.
 */
package com.melbelia.esport.http.response;

import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class SportTypeResponse extends BaseResponse {
    private List<SportInfo> Data;

    public List<SportInfo> getData() {
        return Data;
    }

    public void setData(List<SportInfo> data) {
        Data = data;
    }
}
