/*
 * Wraps one UserInfo as Data on a BaseResponse, with no paging field and no token field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.UserInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class LoginResponse extends BaseResponse {
    private UserInfo Data; // 返回数据

    public UserInfo getData() {
        return Data;
    }

    public void setData(UserInfo data) {
        Data = data;
    }
}
