/*
 * Pairs a PageInfo descriptor with a list of PunchCardOptionsInfo entries; it extends
 * BaseResponse, so its field named Page is a PageInfo, not the Page type that ListResponse uses.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.PageInfo;
import com.melbelia.esport.entity.PunchCardOptionsInfo;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class GetPunchCardOptionsListResponse extends BaseResponse {
    
    private PageInfo Page;
    private List<PunchCardOptionsInfo> Data;
    
    public PageInfo getPage() {
        return Page;
    }
    
    public void setPage(PageInfo page) {
        Page = page;
    }
    
    public List<PunchCardOptionsInfo> getData() {
        return Data;
    }
    
    public void setData(List<PunchCardOptionsInfo> data) {
        Data = data;
    }
}
