/*
 * Fetches the sport types. onInterView reads an optional status and passes it with itself to
 * HttpTask.getSportType.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

/**
 * 用途：开启活动项目列表
 */

public class GetSportTypeModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String Status = null;
        // A null argument leaves Status null. A non-String argument throws on the cast.
        if (params[0] != null){
            Status = (String) params[0];
        }

        HttpTask.getInstance().getSportType(Status, this);
    }
}
