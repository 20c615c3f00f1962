/*
 * Holds a Page descriptor and a list of PerseveranceRankUserInfo entries, declaring its own Page
 * field on BaseResponse rather than inheriting one from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Page;
import com.melbelia.esport.entity.PerseveranceRankUserInfo;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class GetPerseveranceRankListResponse extends BaseResponse {
    
    private Page Page;
    private List<PerseveranceRankUserInfo> Data;
    
    public Page getPage() {
        return Page;
    }
    
    /**
     * The fully qualified parameter type names the same Page class that is imported above.
     */
    public void setPage(com.melbelia.esport.entity.Page page) {
        Page = page;
    }
    
    public List<PerseveranceRankUserInfo> getData() {
        return Data;
    }
    
    public void setData(List<PerseveranceRankUserInfo> data) {
        Data = data;
    }
    
    /**
     * Prints both Page and Data through their own toString; a null field appears as "null" through
     * string concatenation.
     */
    @Override
    public String toString() {
        return "GetPerseveranceRankListResponse{" +
                "Page=" + Page +
                ", Data=" + Data +
                '}';
    }
}
