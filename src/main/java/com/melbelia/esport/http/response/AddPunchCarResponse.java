/*
 * Wraps one AddPunchCardInfo as the Data payload on top of BaseResponse, without any paging field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.AddPunchCardInfo;
import com.minolia.devframework.http.interview.BaseResponse;

public class AddPunchCarResponse extends BaseResponse {

    private AddPunchCardInfo Data;


    public AddPunchCardInfo getData() {
        return Data;
    }

    /**
     * The parameter shadows the field, hence this.Data.
     */
    public void setData(AddPunchCardInfo Data) {
        this.Data = Data;
    }

}
