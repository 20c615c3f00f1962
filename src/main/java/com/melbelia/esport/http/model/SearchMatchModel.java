/*
 * Runs a match search through HttpTask with a key and a page value, both converted by
 * ParamsUtil.valueOf.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 搜索赛事
 */
public class SearchMatchModel extends BaseInterView {
    /**
     * Key comes before page here, but SearchStadiumModel takes page first, so callers of the two
     * must order their arguments differently.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String key = ParamsUtil.valueOf(params[0]);
        String page = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().searchMatch(key,page,this);
    }
}
