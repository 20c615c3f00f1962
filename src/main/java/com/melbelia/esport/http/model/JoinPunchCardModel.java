/*
 * Joins a punch card. onInterView takes the sign value from the first argument and passes it with
 * itself to HttpTask.joinPunchCard.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：加入打卡
 */

public class JoinPunchCardModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String Singn = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().joinPunchCard(Singn, this);
    }
}
