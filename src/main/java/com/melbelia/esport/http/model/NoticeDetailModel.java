/*
 * Fetches notice details. onInterView takes the notice id from the first argument and passes it
 * with itself to HttpTask.getNoticeDetail.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：通知详情
 */

public class NoticeDetailModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String noticeId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getNoticeDetail(noticeId, this);
    }
}
