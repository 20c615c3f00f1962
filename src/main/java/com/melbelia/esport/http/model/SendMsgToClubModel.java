/*
 * Collects eight positional parameters describing a club notice and forwards them unchanged, in
 * the same order, to HttpTask's sendMsgToClub along with this model.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 向俱乐部发送消息
 */
public class SendMsgToClubModel extends BaseInterView {
    /**
     * All eight slots, indices 0 to 7, must be supplied. For example, a call with seven arguments
     * fails at params[7] with ArrayIndexOutOfBoundsException before any request is made.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String NoticeFrom = ParamsUtil.valueOf(params[0]);
        String NoticeType = ParamsUtil.valueOf(params[1]);
        String RemarkMessage = ParamsUtil.valueOf(params[2]);
        String ClubId = ParamsUtil.valueOf(params[3]);
        String CompetitionId = ParamsUtil.valueOf(params[4]);
        String ChallengeId = ParamsUtil.valueOf(params[5]);
        String Exclud = ParamsUtil.valueOf(params[6]);
        String allMember = ParamsUtil.valueOf(params[7]);
        // The argument order here mirrors the order in which the values are read above.
        HttpTask.getInstance().sendMsgToClub(NoticeFrom,NoticeType,RemarkMessage,ClubId,CompetitionId
                ,ChallengeId,Exclud,allMember,this);
    }
}
