/*
 * Holds a list of PunchCardInfo entries as Data, with the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.PunchCardInfo;

import java.util.List;

public class PunchCardListMineResponse extends ListResponse {

    private List<PunchCardInfo> Data;

    public List<PunchCardInfo> getData() {
        return Data;
    }

    /**
     * The parameter shadows the field, hence this.Data.
     */
    public void setData(List<PunchCardInfo> Data) {
        this.Data = Data;
    }

}
