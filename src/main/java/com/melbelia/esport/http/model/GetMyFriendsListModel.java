/*
 * Fetches the friend list. onInterView reads five positional arguments, converts each with
 * ParamsUtil.valueOf, and passes them with itself to HttpTask.getUserFriendsList.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：我的 >  好友列表
 */

public class GetMyFriendsListModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        // The order is fixed: userId, rows, page, status, remarkName. With fewer than five
        // arguments this throws ArrayIndexOutOfBoundsException.
        String userId = ParamsUtil.valueOf(params[0]);
        String rows = ParamsUtil.valueOf(params[1]);
        String page = ParamsUtil.valueOf(params[2]);
        String status = ParamsUtil.valueOf(params[3]);
        String remarkName = ParamsUtil.valueOf(params[4]);
        HttpTask.getInstance().getUserFriendsList(userId, rows, page, status, remarkName, this);
    }
}
