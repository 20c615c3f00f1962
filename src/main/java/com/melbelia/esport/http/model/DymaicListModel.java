/*
 * Reads the isClub flag, page and user id from the first three parameters as strings and forwards
 * them unchanged, in that order, to HttpTask's getDymaicList request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class DymaicListModel extends BaseInterView {

    public DymaicListModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String isClub = ParamsUtil.valueOf(params[0]);
        String page = ParamsUtil.valueOf(params[1]);
        String userId = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().getDymaicList(isClub,page,userId,this);
    }
}
