/*
 * Answers a club join request: params[0] is the message id and params[1] the auditor id, in
 * agreeJoinClub's parameter order, with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AgreeJoinClubModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String msageId = ParamsUtil.valueOf(params[0]);
        String AuditorId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().agreeJoinClub(msageId,AuditorId,this);
    }
}
