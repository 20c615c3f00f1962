/*
 * Holds a list of Notice entries as Data, with the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Notice;

import java.util.List;

public class NoticeListResponse extends ListResponse {

    private List<Notice> Data;

    public List<Notice> getData() {
        return Data;
    }

    public void setData(List<Notice> data) {
        Data = data;
    }
}
