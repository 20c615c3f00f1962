/*
 * Holds a list of Comment entries as Data, with the Page field inherited from ListResponse.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Comment;

import java.util.List;

public class CommentListResponse extends ListResponse {

    private List<Comment> Data;

    public List<Comment> getData() {
        return Data;
    }

    public void setData(List<Comment> data) {
        Data = data;
    }
}
