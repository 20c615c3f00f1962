/*
 * Reads position, type, sex and sport type from the first four parameters and passes them in that
 * same order, with itself, to HttpTask's findCoachList request; fewer than four values throws.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class FindCoachListModel extends BaseInterView {
    public FindCoachListModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String Position = ParamsUtil.valueOf(params[0]);
        String Type = ParamsUtil.valueOf(params[1]);
        String sex = ParamsUtil.valueOf(params[2]);
        String sportType = ParamsUtil.valueOf(params[3]);
        HttpTask.getInstance().findCoachList(Position,Type,sex,sportType,this);
    }
}
