/*
 * Reads comment type, item id and page from the first three parameters and forwards them in that
 * order, with itself, to HttpTask's getCommentList request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetCommentListModel extends BaseInterView {

    public GetCommentListModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String commentType = ParamsUtil.valueOf(params[0]);
        String itemId = ParamsUtil.valueOf(params[1]);
        String page = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().getCommentList(commentType,itemId,page,this);
    }
}
