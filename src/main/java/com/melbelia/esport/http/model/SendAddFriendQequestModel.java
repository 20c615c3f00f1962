/*
 * Sends a friend request through HttpTask's sendAddFriendRequest, with request id, response id and
 * message taken by position.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class SendAddFriendQequestModel extends BaseInterView {
    /**
     * Three arguments are required, so the message slot must be present even when no message text
     * is wanted.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String requestId = ParamsUtil.valueOf(params[0]);
        String responseId = ParamsUtil.valueOf(params[1]);
        String msg = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().sendAddFriendRequest(requestId,responseId,msg,this);
    }
}
