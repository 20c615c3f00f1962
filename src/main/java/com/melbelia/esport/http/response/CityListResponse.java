/*
 * Holds a list of City entries as Data, alongside the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.City;

import java.util.List;

public class CityListResponse extends ListResponse {

    private List<City> Data;

    public List<City> getData() {
        return Data;
    }

    public void setData(List<City> data) {
        Data = data;
    }
}
