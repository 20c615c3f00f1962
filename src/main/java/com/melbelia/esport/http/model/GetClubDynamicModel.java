/*
 * Reads a club id and a page from the first two parameters and passes them, with itself, to
 * HttpTask's getClubDynamic request; fewer than two values throws.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetClubDynamicModel extends BaseInterView {

    public GetClubDynamicModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String clubId = ParamsUtil.valueOf(params[0]);
        String page = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().getClubDynamic(clubId,page,this);
    }
}
