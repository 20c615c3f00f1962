/*
 * Forwards content, pic and club id, read in that order from the parameters, to HttpTask's
 * releaseDymaic, with this model as the final argument.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class ReleaseDymaicModel extends BaseInterView {
    /**
     * Only position tells the three values apart, so swapping content and pic would send each
     * value in the other's place.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String content = ParamsUtil.valueOf(params[0]);
        String pic = ParamsUtil.valueOf(params[1]);
        String clubId = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().releaseDymaic(content, pic,clubId, this);
    }
}
