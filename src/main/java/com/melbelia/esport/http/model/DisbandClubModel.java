/*
 * Reads a club id and then a user id from the parameters and hands them, with itself, to
 * HttpTask's deleteClub request in the same order.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class DisbandClubModel extends BaseInterView {
    public DisbandClubModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        String clubId = ParamsUtil.valueOf(params[0]);
        String userId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().deleteClub(clubId,userId,this);
    }
}
