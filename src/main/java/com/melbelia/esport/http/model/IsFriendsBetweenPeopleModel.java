/*
 * Checks whether two users are friends. onInterView takes userId, then friendId, from its
 * arguments and passes both with itself to HttpTask.isFriendsBetweenUsers.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：判断是否是好友关系
 */

public class IsFriendsBetweenPeopleModel extends BaseInterView {

    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        String friendId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().isFriendsBetweenUsers(userId, friendId, this);
    }
}
