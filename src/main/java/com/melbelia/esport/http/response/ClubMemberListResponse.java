/*
 * Holds one MembersData object as Data, plus the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.MembersData;

public class ClubMemberListResponse extends ListResponse {

    private MembersData Data;

    public MembersData getData() {
        return Data;
    }

    public void setData(MembersData data) {
        Data = data;
    }
}
