/*
 * Holds one NoticeCommonDetail as Data, alongside the Page field that ListResponse supplies.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.NoticeCommonDetail;

public class NoticeCommonDetailResponse extends ListResponse {

    private NoticeCommonDetail Data;

    public NoticeCommonDetail getData() {
        return Data;
    }

    public void setData(NoticeCommonDetail data) {
        Data = data;
    }
}
