/*
 * Wraps one UserInfo as Data on a BaseResponse; it has no paging field and no other logic.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.UserInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class EditUserInfoResponse extends BaseResponse {

    private UserInfo Data;

    public UserInfo getData() {
        return Data;
    }

    public void setData(UserInfo data) {
        Data = data;
    }

}
