/*
 * Pairs the Page field inherited from ListResponse with a list of NearActivity entries held as
 * Data.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.NearActivity;

import java.util.List;

public class ActivityListResponse extends ListResponse {

    private List<NearActivity> Data;

    public List<NearActivity> getData() {
        return Data;
    }

    public void setData(List<NearActivity> data) {
        Data = data;
    }
}
