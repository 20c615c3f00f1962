/*
 * Requests a venue list from HttpTask's getStadiumList with type, distance, position and page,
 * read in that order.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 获取场地列表
 */
public class StadiumListModel extends BaseInterView {
    /**
     * Four arguments are needed. Page is last here, whereas SearchStadiumModel expects it first.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String type = ParamsUtil.valueOf(params[0]);
        String distance = ParamsUtil.valueOf(params[1]);
        String position = ParamsUtil.valueOf(params[2]);
        String page = ParamsUtil.valueOf(params[3]);
        HttpTask.getInstance().getStadiumList(type,distance,position,page,this);
    }
}
