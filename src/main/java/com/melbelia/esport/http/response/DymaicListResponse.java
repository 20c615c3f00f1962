/*
 * Holds a list of Dymaic entries as Data, with the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Dymaic;

import java.util.List;

public class DymaicListResponse extends ListResponse {

    private List<Dymaic> Data;

    public List<Dymaic> getData() {
        return Data;
    }

    public void setData(List<Dymaic> data) {
        Data = data;
    }
}
