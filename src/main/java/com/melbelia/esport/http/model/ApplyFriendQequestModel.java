/*
 * Sends a friend request: requestId, responseId and Status come from params[0], [1] and [2] and go
 * to applyAddFriendRequest in that order, with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class ApplyFriendQequestModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String requestId = ParamsUtil.valueOf(params[0]);
        String responseId = ParamsUtil.valueOf(params[1]);
        String Status = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().applyAddFriendRequest(requestId,responseId,Status,this);
    }
}
