/*
 * Holds a list of Match entries as Data, with the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Match;

import java.util.List;

public class MatchListResponse extends ListResponse {

    private List<Match> Data;

    public List<Match> getData() {
        return Data;
    }

    public void setData(List<Match> data) {
        Data = data;
    }
}
