package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * params[0] is sent as the position argument of getActivityList and params[1] as page.
 */
public class ActivityListModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String position = ParamsUtil.valueOf(params[0]);
        String page = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().getActivityList(position,page,this);
    }
}
