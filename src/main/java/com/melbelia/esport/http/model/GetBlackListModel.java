/*
 * Reads a user id, page and row count from the first three parameters and passes them in that
 * order to HttpTask's getBlackList request along with itself.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetBlackListModel extends BaseInterView {

    public GetBlackListModel() {

    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        String page = ParamsUtil.valueOf(params[1]);
        String rows = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().getBlackList(userId,page,rows,this);
    }
}
