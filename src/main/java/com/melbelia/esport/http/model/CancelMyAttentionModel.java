/*
 * Cancels an attention item: params[0] is userId and params[1] followedId, passed to
 * cancelMyAttentionItems with this model as interView; unlike adding, no type is sent.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class CancelMyAttentionModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String userId = ParamsUtil.valueOf(params[0]);
        String followedId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().cancelMyAttentionItems(userId,followedId,this);
    }
}
