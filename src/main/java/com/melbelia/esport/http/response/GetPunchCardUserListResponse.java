/*
 * Pairs a PageInfo descriptor with a list of PunchCardUserinfo entries on BaseResponse; its Page
 * field is typed PageInfo, unlike the Page type that ListResponse uses.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.PageInfo;
import com.melbelia.esport.entity.PunchCardUserinfo;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class GetPunchCardUserListResponse extends BaseResponse {
    
    private PageInfo Page;
    private List<PunchCardUserinfo> Data;
    
    public PageInfo getPage() {
        return Page;
    }
    
    public void setPage(PageInfo page) {
        Page = page;
    }
    
    public List<PunchCardUserinfo> getData() {
        return Data;
    }
    
    public void setData(List<PunchCardUserinfo> data) {
        Data = data;
    }
}
