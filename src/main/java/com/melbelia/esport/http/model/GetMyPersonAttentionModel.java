/*
 * Fetches followed people. onInterView turns four positional arguments into strings and passes
 * them in the same order to HttpTask.getMyPersonAttentions, with itself last.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 我的 - 人员关注
 */

public class GetMyPersonAttentionModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        // Callers pass type, userId, page, rows in that order. A shorter array throws before any
        // request is made.
        String type = ParamsUtil.valueOf(params[0]);
        String userId = ParamsUtil.valueOf(params[1]);
        String page = ParamsUtil.valueOf(params[2]);
        String rows = ParamsUtil.valueOf(params[3]);
        HttpTask.getInstance().getMyPersonAttentions(type, userId, page, rows, this);
    }
}
