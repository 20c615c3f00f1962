/*
 * Reads UserId, ClubId and OperationUserId from params[0] to params[2] and passes them to
 * addClubManager in that same order, with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AddClubManagerModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String UserId = ParamsUtil.valueOf(params[0]);
        String ClubId = ParamsUtil.valueOf(params[1]);
        String OperationUserId = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().addClubManager(UserId,ClubId,OperationUserId,this);
    }
}
