/*
 * Reads params[0] as the notice id and passes it, with this model as interView, to
 * AcceptClubChallenge on HttpTask.getInstance().
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AcceptClubChallengModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String noticeId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().AcceptClubChallenge(noticeId,this);
    }
}
