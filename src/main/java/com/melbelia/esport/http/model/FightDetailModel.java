/*
 * Reads one notice id from the first parameter and passes it, with itself, to HttpTask's
 * getFightDetail request; an empty parameter array throws ArrayIndexOutOfBoundsException.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class FightDetailModel extends BaseInterView {

    public FightDetailModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String noticeId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getFightDetail(noticeId,this);
    }
}
