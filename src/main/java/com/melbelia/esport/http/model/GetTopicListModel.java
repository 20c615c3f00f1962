/*
 * Fetches the topic list. onInterView converts four positional arguments and calls
 * HttpTask.getTopicList with itself.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：约球 > 话题列表
 */

public class GetTopicListModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String page = ParamsUtil.valueOf(params[0]);
        String position = ParamsUtil.valueOf(params[1]);
        String status = ParamsUtil.valueOf(params[2]);
        String isMintren = ParamsUtil.valueOf(params[3]);
        // The arguments arrive as page, position, status, isMintren, but getTopicList gets
        // position before page. Callers and HttpTask each keep their own order.
        HttpTask.getInstance().getTopicList(position, page, status, isMintren, this);
    }
}
