/*
 * Finds friends not in a club. onInterView converts userid and clubid from the first two arguments
 * and passes them in that order, with itself, to HttpTask.queryFriendNotInClub.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：查询不在战队中的好友
 */

public class QueryFriendNotInClubListModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String userid = ParamsUtil.valueOf(params[0]);
        String clubid = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().queryFriendNotInClub(userid, clubid, this);
    }
}
