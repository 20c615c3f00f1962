/*
 * Looks up a friend request's detail: params[0] is read as the notice id and passed to
 * getAddFriendDetail, with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AddFriendDetailModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String noticeId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getAddFriendDetail(noticeId,this);
    }
}
