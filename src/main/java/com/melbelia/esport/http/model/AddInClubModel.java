/*
 * Applies to join a club: ClubId, UserId and Remark come from params[0], [1] and [2] and go to
 * addInClub in that same order, with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AddInClubModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String ClubId = ParamsUtil.valueOf(params[0]);
        String UserId = ParamsUtil.valueOf(params[1]);
        String Remark = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().addInClub(ClubId,UserId,Remark,this);
    }
}
