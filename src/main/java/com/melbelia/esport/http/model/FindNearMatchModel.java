/*
 * Reads seven positional filters (competition type, sport type, position, user id, the Icreate and
 * iJoin values, and page) and forwards them in the same order to HttpTask's getFindNearMatchList.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class FindNearMatchModel extends BaseInterView {

    public FindNearMatchModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String competitionType = ParamsUtil.valueOf(params[0]);
        String sportType = ParamsUtil.valueOf(params[1]);
        String Position = ParamsUtil.valueOf(params[2]);
        String userId = ParamsUtil.valueOf(params[3]);
        String Icreate = ParamsUtil.valueOf(params[4]);
        String iJoin = ParamsUtil.valueOf(params[5]);
        // Page sits last at index 6, so callers must supply all seven values even when only the
        // page changes.
        String page = ParamsUtil.valueOf(params[6]);
        HttpTask.getInstance().getFindNearMatchList(competitionType,sportType,Position,userId,Icreate,iJoin,page,this);
    }
}
