/*
 * Forwards the target user id, club id and operating user id, read from the first three parameters
 * in that order, to HttpTask's deleteClubManager request along with itself.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class DeleteClubManagerModel extends BaseInterView {
    public DeleteClubManagerModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        String clubId = ParamsUtil.valueOf(params[1]);
        String operationUserId= ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().deleteClubManager(userId,clubId,operationUserId,this);
    }
}
