/*
 * Wraps one Person as the Data payload of a BaseResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Person;
import com.minolia.devframework.http.interview.BaseResponse;

public class IsFriendResponse extends BaseResponse {

    /**
     * Package-private field, visible to same-package code.
     */
    Person Data;

    public void setData(Person data) {
        Data = data;
    }

    public Person getData() {
        return Data;
    }
}
