/*
 * Blacklists a user: params[0] is read as userId and params[1] as blackId, and both are passed to
 * addPersonToBlackList with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AddPersonToBlackListModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String userId = ParamsUtil.valueOf(params[0]);
        String blackId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().addPersonToBlackList(userId,blackId,this);
    }
}
