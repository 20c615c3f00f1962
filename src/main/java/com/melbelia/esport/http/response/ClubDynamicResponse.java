/*
 * Holds a list of ClubDynamic entries as Data, together with the Page field that ListResponse
 * supplies.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.ClubDynamic;

import java.util.List;

public class ClubDynamicResponse extends ListResponse {

    private List<ClubDynamic> Data;

    public List<ClubDynamic> getData() {
        return Data;
    }

    public void setData(List<ClubDynamic> data) {
        Data = data;
    }
}
