/*
 * Holds a list of SpaceBookInfo entries as Data on a BaseResponse, with no paging field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.SpaceBookInfo;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class SpaceBookDataResponse extends BaseResponse {

    private List<SpaceBookInfo> Data;

    /**
     * The parameter shadows the field, hence this.Data.
     */
    public void setData(List<SpaceBookInfo> Data) {
        this.Data = Data;
    }

    public List<SpaceBookInfo> getData() {
        return Data;
    }

    /**
     * Prints only Data, showing null as "null"; no BaseResponse fields are included.
     */
    @Override
    public String toString() {
        return "SpaceBookDataResponse{" +
                "Data=" + Data +
                '}';
    }
}
