/*
 * Extends BaseResponse with a single UserInfo as its Data, which stays null until setData is
 * called.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.UserInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class UserCenterCountsResponse extends BaseResponse {
    private UserInfo Data;

    public UserInfo getData() {
        return Data;
    }

    public void setData(UserInfo data) {
        Data = data;
    }
}
