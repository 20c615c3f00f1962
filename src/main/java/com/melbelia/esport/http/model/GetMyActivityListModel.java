/*
 * Reads a user id and an isOnwer value from the first two parameters and forwards them to
 * HttpTask's getMyEventsList request along with itself.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetMyActivityListModel  extends BaseInterView {
    public GetMyActivityListModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        String isOnwer = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().getMyEventsList(userId,isOnwer,this);
    }
}
