/*
 * One page of venues; the venues themselves are the list that getData returns.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Venue;

import java.util.List;

/**
 * 分页的场馆列表
 */
public class VenueListResponse extends ListResponse {

    private List<Venue> Data;

    public List<Venue> getData() {
        return Data;
    }
}
