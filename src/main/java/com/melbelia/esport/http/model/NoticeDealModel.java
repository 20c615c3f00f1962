/*
 * Handles a notice. onInterView takes the notice id from the first argument and passes it with
 * itself to HttpTask.noticeDeal.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：通知操作函数（发送同意 拒绝请求的接口）
 */

public class NoticeDealModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String noticeId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().noticeDeal(noticeId, this);
    }
}
