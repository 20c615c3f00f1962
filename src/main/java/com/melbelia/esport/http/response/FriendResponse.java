/*
 * Wraps a single Person as the Data payload of a BaseResponse, with no paging field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Person;
import com.minolia.devframework.http.interview.BaseResponse;

public class FriendResponse extends BaseResponse {

    private Person Data;

    public void setData(Person data) {
        Data = data;
    }

    public Person getData() {
        return Data;
    }
}
