/*
 * Fetches punch-card details. onInterView takes the sign id from the first argument and passes it
 * with itself to HttpTask.punchCardDetail.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：打卡详情
 */

public class PunchCardDetailModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
            String signId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().punchCardDetail(signId, this);
    }
}
