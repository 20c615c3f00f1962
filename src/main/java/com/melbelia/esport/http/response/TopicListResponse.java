/*
 * Extends ListResponse with a Data list of Topic entities, which stays null until setData assigns
 * it.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Topic;

import java.util.List;

public class TopicListResponse extends ListResponse {
    private List<Topic> Data;

    public List<Topic> getData() {
        return Data;
    }

    public void setData(List<Topic> data) {
        Data = data;
    }
}
