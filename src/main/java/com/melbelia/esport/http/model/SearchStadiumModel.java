/*
 * Searches venues through HttpTask's searchVenue using a page value and a key taken from the
 * parameters.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 搜索场地
 */
public class SearchStadiumModel extends BaseInterView {
    /**
     * Page is params[0] and key is params[1], the reverse of SearchMatchModel's order.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String page = ParamsUtil.valueOf(params[0]);
        String key = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().searchVenue(page,key,this);
    }
}
