/*
 * Base for paged responses: it adds a Page field to BaseResponse, and each subclass declares its
 * own Data.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Page;
import com.minolia.devframework.http.interview.BaseResponse;

public class ListResponse extends BaseResponse {

    private Page Page;

    public Page getPage() {
        return Page;
    }

    public void setPage(Page page) {
        Page = page;
    }
}
