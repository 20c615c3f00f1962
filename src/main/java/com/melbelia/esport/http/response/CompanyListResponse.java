/*
 * Holds a list of Company entries as Data on BaseResponse directly, so it carries no Page field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Company;
import com.minolia.devframework.http.interview.BaseResponse;

import java.util.List;

public class CompanyListResponse extends BaseResponse {

    private List<Company> Data;

    public List<Company> getData() {
        return Data;
    }

    public void setData(List<Company> data) {
        Data = data;
    }
}
