/*
 * Reads four params in order (requester id, responder id, Status and Remark) and hands them to
 * addFriend, with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AddFriendModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        // The requestUserId and responseUserId locals fill addFriend's requestId and responseId
        // parameters.
        String requestUserId = ParamsUtil.valueOf(params[0]);
        String responseUserId = ParamsUtil.valueOf(params[1]);
        String Status = ParamsUtil.valueOf(params[2]);
        String Remark = ParamsUtil.valueOf(params[3]);
        HttpTask.getInstance().addFriend(requestUserId,responseUserId,Status,Remark,this);
    }
}
