/*
 * Reads a position and a page from the first two parameters and forwards them, in that order and
 * with itself, to HttpTask's getBabyList request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetBabyModel extends BaseInterView {
    public GetBabyModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        String position = ParamsUtil.valueOf(params[0]);
        String page = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().getBabyList(position,page,this);
    }
}
