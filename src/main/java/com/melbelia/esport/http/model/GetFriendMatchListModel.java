/*
 * Reads a user id and a page from the first two parameters and passes both, with itself, to
 * HttpTask's getFriendMatchList request in that order.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetFriendMatchListModel extends BaseInterView {
    public GetFriendMatchListModel() {

    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        String page = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().getFriendMatchList(userId,page,this);
    }
}
