/*
 * Reads one user id from the first parameter and passes it, with itself, to HttpTask's
 * getUserHonorList request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetBadgeModel extends BaseInterView {

    public GetBadgeModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getUserHonorList(userId,this);
    }
}
