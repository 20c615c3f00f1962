/*
 * Holds a list of Player entries as Data on BaseResponse directly, so it carries no Page field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Player;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class PlayerListResponse extends BaseResponse {

    private List<Player> Data;

    public List<Player> getData() {
        return Data;
    }

    public void setData(List<Player> data) {
        Data = data;
    }
}
