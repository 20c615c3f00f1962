/*
 * Fetches the notice list. onInterView takes the page from the first argument and passes it with
 * itself to HttpTask.getNoticeList.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：我的 > 通知
 */

public class NoticeListModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String page = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getNoticeList(page, this);
    }
}
