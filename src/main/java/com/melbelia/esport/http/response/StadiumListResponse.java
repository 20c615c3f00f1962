/*
 * Extends ListResponse with a Data list of Stadium entities, which stays null until setData
 * assigns it.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Stadium;

import java.util.List;

public class StadiumListResponse extends ListResponse{
    private List<Stadium> Data;

    public List<Stadium> getData() {
        return Data;
    }

    public void setData(List<Stadium> data) {
        Data = data;
    }
}
