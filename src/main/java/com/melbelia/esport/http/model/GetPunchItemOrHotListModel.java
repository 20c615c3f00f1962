/*
 * Fetches more punch cards. onInterView copies four optional arguments into locals and passes them
 * with itself to HttpTask.getPunchItemOrHotList.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

/**
 * 更多打卡
 */

public class GetPunchItemOrHotListModel extends BaseInterView {

    @Override
    protected void onInterView(Object... params) throws Exception {
        String UserId = null;
        String type = null;
        String title = null;
        String Page = null;
        // A null entry stays null. A non-null entry is cast, so it must be a String or
        // ClassCastException is thrown. All four indexes must still exist.
        if (params[0] != null){
            UserId = (String) params[0];
        }
        if (params[1] != null){
            type = (String) params[1];
        }
        if (params[2] != null){
            title = (String) params[2];
        }
        if (params[3] != null){
            Page = (String) params[3];
        }

        HttpTask.getInstance().getPunchItemOrHotList(UserId, type, title, Page, this);
    }
}
