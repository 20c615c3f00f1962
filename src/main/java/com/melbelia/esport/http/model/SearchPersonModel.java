/*
 * Passes page, name and phone, in that positional order, to HttpTask's searchPerson together with
 * this model.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 查找好友
 */
public class SearchPersonModel extends BaseInterView {
    /**
     * Page is index 0 here, unlike SearchMatchModel where it is index 1. All three slots must be
     * supplied even when a criterion is not used.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String page = ParamsUtil.valueOf(params[0]);
        String name = ParamsUtil.valueOf(params[1]);
        String phone = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().searchPerson(page,name,phone,this);
    }
}
