/*
 * Holds a list of Club entries as Data, with the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Club;

import java.util.List;

public class ClubListResponse extends ListResponse {

    private List<Club> Data;

    public List<Club> getData() {
        return Data;
    }

    public void setData(List<Club> data) {
        Data = data;
    }
}
