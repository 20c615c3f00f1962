/*
 * Reads one user id from the first parameter and passes it, with itself, to HttpTask's
 * getCoachDetail request; an empty array throws ArrayIndexOutOfBoundsException.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetCoachDetailModel extends BaseInterView {
    public GetCoachDetailModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getCoachDetail(userId,this);
    }
}
