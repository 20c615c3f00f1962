/*
 * Joins a match. onInterView takes the notice id from the first argument and passes it with itself
 * to HttpTask.joinClubPk.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：加入 比赛
 */

public class JoinPkModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String noticeId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().joinClubPk(noticeId, this);
    }
}
