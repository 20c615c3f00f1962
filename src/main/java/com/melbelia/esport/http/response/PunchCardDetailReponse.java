/*
 * Pairs a Page descriptor with one PunchCardDetailData on BaseResponse, declaring its own Page
 * field instead of extending ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Page;
import com.melbelia.esport.entity.PunchCardDetailData;
import com.minolia.devframework.http.interview.BaseResponse;

public class PunchCardDetailReponse extends BaseResponse {

    private Page Page;

    private PunchCardDetailData Data;

    /**
     * The fully qualified return type is the same Page class that is imported above.
     */
    public com.melbelia.esport.entity.Page getPage() {
        return Page;
    }

    public void setPage(com.melbelia.esport.entity.Page page) {
        Page = page;
    }

    public PunchCardDetailData getData() {
        return Data;
    }

    public void setData(PunchCardDetailData data) {
        Data = data;
    }
}
