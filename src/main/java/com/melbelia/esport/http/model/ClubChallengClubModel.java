/*
 * Sends a club challenge from four positional params (challenger club id, challenged club id,
 * CompetitionId and RemarkMessage) to ClubChallengClub in that order, with this model as
 * interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class ClubChallengClubModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        // Swapping params[0] and params[1] still compiles and reverses which club is the
        // challenger.
        String ChallengeClubId = ParamsUtil.valueOf(params[0]);
        String ChallengedClubId = ParamsUtil.valueOf(params[1]);
        String CompetitionId = ParamsUtil.valueOf(params[2]);
        String RemarkMessage = ParamsUtil.valueOf(params[3]);
        HttpTask.getInstance().ClubChallengClub(ChallengeClubId,ChallengedClubId, CompetitionId,RemarkMessage,this);
    }
}
