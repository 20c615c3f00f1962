/*
 * Reads a user id and a friend id from the first two parameters and passes them, with itself, to
 * HttpTask's getFriendDetail request in that order.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class FriendDetailModel extends BaseInterView {
    public FriendDetailModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        String FriendId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().getFriendDetail(userId,FriendId,this);
    }
}
