/*
 * Holds a list of BabyInfo entries as Data, plus the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.BabyInfo;

import java.util.List;

public class BabyListResponse extends ListResponse {

    private List<BabyInfo> Data;

    public List<BabyInfo> getData() {
        return Data;
    }

    public void setData(List<BabyInfo> data) {
        Data = data;
    }

}
