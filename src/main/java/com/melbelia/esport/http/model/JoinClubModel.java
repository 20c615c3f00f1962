/*
 * Joins a club directly. onInterView converts clubId and userId from the first two arguments and
 * passes them in that order, with itself, to HttpTask.joinClub.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：直接加入战队
 */

public class JoinClubModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String clubId = ParamsUtil.valueOf(params[0]);
        String userId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().joinClub(clubId, userId, this);
    }
}
