/*
 * Passes the notice id in params[0] and the flag in params[1], as will, to clubChallengeDeal.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class ClubChallengeDealModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String noticeId = ParamsUtil.valueOf(params[0]);
        // The cast unboxes a Boolean: null throws NullPointerException and any other type throws
        // ClassCastException.
        boolean will = (boolean)params[1];
        HttpTask.getInstance().clubChallengeDeal(noticeId,will,this);
    }
}
