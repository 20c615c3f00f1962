/*
 * Holds one AddFriendDetail object as Data, alongside the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.AddFriendDetail;

public class AddFriendDetailResponse extends ListResponse {

    private AddFriendDetail Data;


    public AddFriendDetail getData() {
        return Data;
    }

    public void setData(AddFriendDetail data) {
        Data = data;
    }
}
