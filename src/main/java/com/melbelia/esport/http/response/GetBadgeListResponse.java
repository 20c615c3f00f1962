/*
 * Holds a list of Badge entries as Data on a BaseResponse, shaped the same as BadgeListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Badge;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class GetBadgeListResponse extends BaseResponse {
    
    /**
     * Package-private, so same-package code can read it without the getter.
     */
    List<Badge> Data;
    
    public void setData(List<Badge> data) {
        Data = data;
    }
    
    public List<Badge> getData() {
        return Data;
    }
}
