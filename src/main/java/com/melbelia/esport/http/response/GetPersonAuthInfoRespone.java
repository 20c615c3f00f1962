/*
 * Wraps one PersonAuthInfo as Data on a BaseResponse, with a toString for inspecting it.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.PersonAuthInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class GetPersonAuthInfoRespone extends BaseResponse {
    
    private PersonAuthInfo Data;
    
    
    /**
     * Labels the value with lowercase "data" although the field is Data; no BaseResponse fields
     * are included.
     */
    @Override
    public String toString() {
        return "GetPersonAuthInfoRespone{" +
                "data=" + Data +
                '}';
    }
    
    public PersonAuthInfo getData() {
        return Data;
    }
    
    public void setData(PersonAuthInfo data) {
        Data = data;
    }
}
