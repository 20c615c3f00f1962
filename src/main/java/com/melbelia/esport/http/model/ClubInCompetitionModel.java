/*
 * Unpacks a club id, competition id, user id and notice id from the first four call parameters, in
 * that order, and hands them with itself to HttpTask's clubInCompetitionModel request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class ClubInCompetitionModel extends BaseInterView {
    public ClubInCompetitionModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        String ClubId = ParamsUtil.valueOf(params[0]);
        String CompetitionId = ParamsUtil.valueOf(params[1]);
        String userId = ParamsUtil.valueOf(params[2]);
        String noticeId =  ParamsUtil.valueOf(params[3]);
        HttpTask.getInstance().clubInCompetitionModel(ClubId,CompetitionId,userId,noticeId,this);

    }
}
