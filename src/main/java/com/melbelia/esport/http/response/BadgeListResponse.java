/*
 * Holds a list of Badge entries as Data on a BaseResponse, with no paging field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Badge;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class BadgeListResponse extends BaseResponse {
    
    /**
     * Package-private rather than private, so same-package code can reach it directly.
     */
    List<Badge> Data;
    
    public void setData(List<Badge> data) {
        Data = data;
    }
    
    public List<Badge> getData() {
        return Data;
    }
}
