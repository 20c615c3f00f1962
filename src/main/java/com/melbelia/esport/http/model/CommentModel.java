/*
 * Sends a comment through HttpTask from four required positional values and an optional fifth
 * image value.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class CommentModel extends BaseInterView {
    public CommentModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        String itemId = ParamsUtil.valueOf(params[0]);
        String commentContent = ParamsUtil.valueOf(params[1]);
        String commentType = ParamsUtil.valueOf(params[2]);
        String upCommentId= ParamsUtil.valueOf(params[3]);
        String image = "";
        // Image is read only when exactly five values arrive; four, or six or more, leave it as
        // the empty string.
        if (params.length==5){
            image= ParamsUtil.valueOf(params[4]);
        }

        HttpTask.getInstance().comment(itemId,commentContent,commentType,upCommentId,image,this);
    }
}
