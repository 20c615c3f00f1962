/*
 * Holds one Match as Data, plus the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Match;

public class CreateMatchResponse extends ListResponse {

    private Match Data;

    public Match getData() {
        return Data;
    }

    public void setData(Match data) {
        Data = data;
    }
}
