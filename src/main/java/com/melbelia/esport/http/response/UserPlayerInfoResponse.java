/*
 * Extends BaseResponse with a single UserPlayerInfo as its Data, which stays null until setData is
 * called on it.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.UserPlayerInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class UserPlayerInfoResponse extends BaseResponse {
    private UserPlayerInfo Data;

    public UserPlayerInfo getData() {
        return Data;
    }

    public void setData(UserPlayerInfo data) {
        Data = data;
    }
}
