/*
 * Carries a UserInfo as Data plus a separate RongCloudToken string, both on a BaseResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.UserInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class RegisterResponse extends BaseResponse {

    /**
     * Kept apart from Data, so callers read it with its own getter rather than from the UserInfo.
     */
    private String RongCloudToken;

    public String getRongCloudToken() {
        return RongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        RongCloudToken = rongCloudToken;
    }

    private UserInfo Data;

    public UserInfo getData() {
        return Data;
    }

    public void setData(UserInfo data) {
        Data = data;
    }
}
