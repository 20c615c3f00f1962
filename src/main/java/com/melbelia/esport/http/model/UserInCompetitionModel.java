/*
 * Sends a user id, a competition id and an optional representing club id to HttpTask's
 * userInCompetition.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用户进入赛事
 */
public class UserInCompetitionModel extends BaseInterView {
    /**
     * The third argument is optional. With two arguments RepresentClubId stays "", and with three
     * or more it is read from params[2].
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String UserId = ParamsUtil.valueOf(params[0]);
        String CompetitionId = ParamsUtil.valueOf(params[1]);
        // This default means a two-argument call still supplies a value for the third slot of the
        // HttpTask call.
        String RepresentClubId = "";
        if (params.length > 2){
            RepresentClubId = ParamsUtil.valueOf(params[2]);
        }
        HttpTask.getInstance().userInCompetition(UserId,CompetitionId,RepresentClubId,this);
    }
}
