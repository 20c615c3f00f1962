/*
 * Reads a user id, a status and a page from the first three parameters and forwards them in that
 * order, with itself, to HttpTask's getUserClubList request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetMyClubListModel  extends BaseInterView {
    public GetMyClubListModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        String status = ParamsUtil.valueOf(params[1]);
        String page = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().getUserClubList(userId,status,page,this);
    }
}
