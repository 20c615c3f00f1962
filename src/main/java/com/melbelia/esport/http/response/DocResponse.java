/*
 * Wraps one DocInfo as the Data payload of a BaseResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.DocInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class DocResponse extends BaseResponse {

    private DocInfo Data;

    public DocInfo getData() {
        return Data;
    }

    public void setData(DocInfo data) {
        Data = data;
    }

    /**
     * Shows only Data; string concatenation prints a null Data as "null", and no BaseResponse
     * fields are included.
     */
    @Override
    public String toString() {
        return "DocResponse{" +
                "Data=" + Data +
                '}';
    }
}
