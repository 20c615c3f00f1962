/*
 * Forwards a notice id and a will value to HttpTask's sendWill, with this model as the final
 * argument.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class SendWillModel extends BaseInterView {
    /**
     * The notice id is params[0] and the will is params[1].
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String noticeId = ParamsUtil.valueOf(params[0]);
        String will = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().sendWill(noticeId,will,this);
    }
}
