/*
 * Fetches my match list. onInterView converts five positional arguments with ParamsUtil.valueOf
 * and passes them, unchanged and in order, to HttpTask.getMyMatchList with itself.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：我的 > 我的比赛
 */

public class GetMyMatchModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        // The expected order is Position, userId, Icreate, iJoin, page. A missing index throws
        // before the request.
        String Position = ParamsUtil.valueOf(params[0]);
        String userId = ParamsUtil.valueOf(params[1]);
        String Icreate = ParamsUtil.valueOf(params[2]);
        String iJoin = ParamsUtil.valueOf(params[3]);
        String page = ParamsUtil.valueOf(params[4]);
        HttpTask.getInstance().getMyMatchList(Position, userId, Icreate, iJoin, page, this);
    }
}
