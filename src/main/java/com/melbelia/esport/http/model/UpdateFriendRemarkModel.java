/*
 * Updates the remark for a friend through HttpTask's updateFriendRemakName, sending user id,
 * friend id and remark taken by position.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class UpdateFriendRemarkModel extends BaseInterView {
    /**
     * The order is user id, friend id, remark, and all three arguments are required.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        String friendId = ParamsUtil.valueOf(params[1]);
        String remark = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().updateFriendRemakName(userId,friendId,remark,this);
    }
}
