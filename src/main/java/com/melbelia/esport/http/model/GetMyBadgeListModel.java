/*
 * Reads one user id from the first parameter and passes it, with itself, to HttpTask's
 * getBadgeList request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetMyBadgeListModel extends BaseInterView {
    public GetMyBadgeListModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getBadgeList(userId,this);
    }
}
