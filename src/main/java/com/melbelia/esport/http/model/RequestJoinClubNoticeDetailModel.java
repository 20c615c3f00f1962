/*
 * Fetches one notice by id through HttpTask's requestJoinClubDetail, taking the id from the first
 * parameter and passing this model along.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 请求加入俱乐部通知详情接口
 */
public class RequestJoinClubNoticeDetailModel extends BaseInterView {
    /**
     * Only params[0] is used, so extra arguments have no effect.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String noticeId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().requestJoinClubDetail(noticeId,this);
    }
}
