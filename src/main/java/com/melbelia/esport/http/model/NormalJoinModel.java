/*
 * Sends a challenge. onInterView converts three positional arguments and calls
 * HttpTask.normalJoinPk with itself.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：约战 比赛
 */

public class NormalJoinModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String clubId = ParamsUtil.valueOf(params[0]);
        String matchId = ParamsUtil.valueOf(params[1]);
        String userId = ParamsUtil.valueOf(params[2]);
        // The arguments are read as clubId, matchId, userId but sent as clubId, userId, matchId.
        HttpTask.getInstance().normalJoinPk(clubId, userId, matchId, this);
    }
}
