/*
 * Holds a list of Person entries as Data, with the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Person;

import java.util.List;

public class PersonListResponse extends ListResponse {

    private List<Person> Data;

    public List<Person> getData() {
        return Data;
    }

    public void setData(List<Person> data) {
        Data = data;
    }
}
