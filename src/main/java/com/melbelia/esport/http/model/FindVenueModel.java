/*
 * Reads a position, page and competition id from the first three parameters and passes them, with
 * itself, to HttpTask's getVenueList request in that order.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class FindVenueModel extends BaseInterView {

    public FindVenueModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String position = ParamsUtil.valueOf(params[0]);
        String page = ParamsUtil.valueOf(params[1]);
        String competitionId = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().getVenueList(position,page,competitionId,this);
    }
}
