/*
 * Fetches a match list for a calling page: the first parameter must be a PageConstant, passed on
 * as is, and the second is the page value as a string.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class FindMatchModel extends BaseInterView {

    public FindMatchModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        PageConstant from = (PageConstant) params[0];
        String page = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().getMatchList(from,page,this);
    }
}
