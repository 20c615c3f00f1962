/*
 * Fetches match details. onInterView converts six positional arguments with ParamsUtil.valueOf and
 * passes them, unchanged and in order, with itself, to HttpTask.getMatchDetail.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：比赛详情
 */

public class NormalMatchDetailModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        // The order is competitionId, watcherNumber, bravoMommentNumber, playerNumber, clubNumber,
        // userId. All six indexes must exist, or the array access throws before the request.
        String competitionId = ParamsUtil.valueOf(params[0]);
        String watcherNumber = ParamsUtil.valueOf(params[1]);
        String bravoMommentNumber = ParamsUtil.valueOf(params[2]);
        String playerNumber = ParamsUtil.valueOf(params[3]);
        String clubNumber = ParamsUtil.valueOf(params[4]);
        String userId = ParamsUtil.valueOf(params[5]);
        HttpTask.getInstance().getMatchDetail(competitionId
                , watcherNumber,
                bravoMommentNumber,
                playerNumber,
                clubNumber,
                userId,
                this);
    }
}
