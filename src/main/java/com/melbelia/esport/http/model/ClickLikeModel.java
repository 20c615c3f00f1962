/*
 * Likes an item: params[0] is read as the ItemId and passed to clickLike, with this model as
 * interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class ClickLikeModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String ItemId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().clickLike(ItemId,this);
    }
}
