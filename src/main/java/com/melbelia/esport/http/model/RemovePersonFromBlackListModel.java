/*
 * Sends a user id and a friend id from the positional parameters to HttpTask's
 * removePersonFromBlackList, passing this model last.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 将好友从黑名单移除
 */
public class RemovePersonFromBlackListModel extends BaseInterView {
    /**
     * The user id comes first and the friend id second. At least two arguments are required, or
     * indexing throws.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        String friendId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().removePersonFromBlackList(userId, friendId, this);
    }
}
