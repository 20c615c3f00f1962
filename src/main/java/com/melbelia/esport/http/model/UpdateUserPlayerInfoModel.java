/*
 * Sends a user id and a HashMap of fields to HttpTask's updateUserPlayerInfo along with this
 * model.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

import java.util.HashMap;

/**
 * 修改球员信息
 */
public class UpdateUserPlayerInfoModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        // Only the HashMap class is checked at runtime, not its generic types. A LinkedHashMap is
        // accepted because it extends HashMap, while a Map of an unrelated class throws
        // ClassCastException.
        @SuppressWarnings("unchecked")

        HashMap<String, String> map = (HashMap<String, String>) params[1];
        HttpTask.getInstance().updateUserPlayerInfo(userId,map,this);
    }
}
