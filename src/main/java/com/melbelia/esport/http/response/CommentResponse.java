/*
 * Wraps a single Comment as the Data payload of a BaseResponse, with no paging field.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Comment;
import com.minolia.devframework.http.interview.BaseResponse;

public class CommentResponse extends BaseResponse {

    private Comment Data;


    public Comment getData() {
        return Data;
    }

    public void setData(Comment data) {
        Data = data;
    }
}
