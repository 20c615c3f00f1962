/*
 * Holds a list of Person entries as Data on BaseResponse directly, so unlike PersonListResponse it
 * has no Page field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Person;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class FriendListResponse extends BaseResponse {

    private List<Person> Data;

    public List<Person> getData() {
        return Data;
    }

    public void setData(List<Person> data) {
        Data = data;
    }
}
