/*
 * Fetches the detail of a system notice through HttpTask, passing a notice id string and an
 * Integer type.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 获取系统通知详细内容
 */
public class SystemNoticeDetailModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception {
        String noticeId = ParamsUtil.valueOf(params[0]);
        // The second argument must be an Integer or null. A primitive int passed to the varargs is
        // autoboxed and passes, but a String such as "1" throws ClassCastException.
        Integer type = (Integer) params[1];
        HttpTask.getInstance().systemNoticeDetail(noticeId,type,this);
    }
}
