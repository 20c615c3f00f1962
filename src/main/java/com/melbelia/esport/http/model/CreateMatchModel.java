/*
 * Unpacks seventeen required match fields and one optional invited club id from positional
 * parameters and forwards all eighteen, in the same order, to HttpTask's createMatch request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class CreateMatchModel extends BaseInterView {
    public CreateMatchModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        // Indices 0 to 16 are required, so a call with fewer than seventeen values throws
        // ArrayIndexOutOfBoundsException before any request is made.
        String competitionType = ParamsUtil.valueOf(params[0]);
        String CompetitionName = ParamsUtil.valueOf(params[1]);
        String CreatorUserId = ParamsUtil.valueOf(params[2]);
        String MatchTime = ParamsUtil.valueOf(params[3]);
        String Mode = ParamsUtil.valueOf(params[4]);
        String Venue = ParamsUtil.valueOf(params[5]);
        String Position = ParamsUtil.valueOf(params[6]);
        // MaxNumber is passed on as text and not parsed here, so its numeric range is not checked
        // at this point.
        String MaxNumber = ParamsUtil.valueOf(params[7]);
        String Description = ParamsUtil.valueOf(params[8]);
        String EvaluationMethodId = ParamsUtil.valueOf(params[9]);
        String hostUserId = ParamsUtil.valueOf(params[10]);
        String coUserId = ParamsUtil.valueOf(params[11]);
        String Sponsor = ParamsUtil.valueOf(params[12]);
        String docUrl = ParamsUtil.valueOf(params[13]);
        String MatchEndTime = ParamsUtil.valueOf(params[14]);
        String userIdList = ParamsUtil.valueOf(params[15]);
        String ClubId = ParamsUtil.valueOf(params[16]);
        String inviteClubId = "";
        // Index 17 is optional: with seventeen values inviteClubId stays the empty string, and
        // with eighteen or more it takes params[17] while any further values are ignored.
        if (params.length>=18){
            inviteClubId = ParamsUtil.valueOf(params[17]);
        }
        HttpTask.getInstance().createMatch(competitionType,CompetitionName,CreatorUserId,MatchTime
                ,Mode,Venue,Position,MaxNumber,Description,EvaluationMethodId,hostUserId,coUserId,
                Sponsor,docUrl,MatchEndTime,userIdList,ClubId,inviteClubId,this);

    }
}
