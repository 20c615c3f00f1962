/*
 * Returns one UserInfo as the Data payload of a BaseResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.UserInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class CancelAttentionResponse extends BaseResponse {

    /**
     * Package-private field, reachable without the accessors from this package.
     */
    UserInfo Data;

    public void setData(UserInfo data) {
        this.Data = data;
    }

    public UserInfo getData() {
        return Data;
    }
}
