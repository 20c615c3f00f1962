/*
 * Accepts a challenge. onInterView converts four positional arguments and calls
 * HttpTask.agreeNormalJoinPk with itself.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：约战 同意一般比赛
 */

public class NormalAgreeModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String clubId = ParamsUtil.valueOf(params[0]);
        String matchId = ParamsUtil.valueOf(params[1]);
        String userId = ParamsUtil.valueOf(params[2]);
        String noticeId = ParamsUtil.valueOf(params[3]);
        // The input order is clubId, matchId, userId, noticeId, but this call passes userId before
        // matchId.
        HttpTask.getInstance().agreeNormalJoinPk(clubId, userId, matchId, noticeId, this);
    }
}
