/*
 * Holds one FightBookDetail as Data, alongside the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.FightBookDetail;

public class FightDetailResponse extends ListResponse {

    private FightBookDetail Data;

    public FightBookDetail getData() {
        return Data;
    }

    public void setData(FightBookDetail data) {
        Data = data;
    }
}
