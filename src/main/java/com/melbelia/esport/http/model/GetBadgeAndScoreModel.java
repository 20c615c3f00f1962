/*
 * Reads a single user id from the first parameter and passes it, with itself, to HttpTask's
 * getBadgeAndScore request; an empty array throws ArrayIndexOutOfBoundsException.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetBadgeAndScoreModel extends BaseInterView {

    public GetBadgeAndScoreModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getBadgeAndScore(userId,this);
    }
}
