/*
 * Reads userId, followedId and type from params[0], [1] and [2] and passes them to
 * addMyAttentionItems as its Classify argument, with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AddAttentionModel extends BaseInterView {
    /**
     * These match the Classify values documented on addMyAttentionItems: 1 for a person, 2 for a
     * match.
     */
    public static final int ATTENTION_TYPE_PERSON = 1;
    public static final int ATTENTION_TYPE_MATCH = 2;

    @Override
    protected void onInterView(Object... params) throws Exception{
        String userId = ParamsUtil.valueOf(params[0]);
        String followedId = ParamsUtil.valueOf(params[1]);
        String type = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().addMyAttentionItems(userId,followedId,type,this);
    }
}
