/*
 * Extends BaseResponse with a single AppVersion as its Data, which stays null until setData is
 * called.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.AppVersion;
import com.minolia.devframework.http.interview.BaseResponse;

public class VersionResponse extends BaseResponse {
    private AppVersion Data;

    public AppVersion getData() {
        return Data;
    }

    public void setData(AppVersion data) {
        Data = data;
    }
}
