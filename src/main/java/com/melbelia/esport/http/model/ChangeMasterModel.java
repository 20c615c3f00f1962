/*
 * Transfers a club: params[0] is ClubId and params[1] UserId, passed in that order to
 * changeClubMaster with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class ChangeMasterModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String ClubId = ParamsUtil.valueOf(params[0]);
        String UserId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().changeClubMaster(ClubId,UserId,this);
    }
}
