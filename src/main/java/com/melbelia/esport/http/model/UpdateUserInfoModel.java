/*
 * Sends a user id and a map of fields to HttpTask's updateUserInfo together with this model.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

import java.util.HashMap;

/**
 * 修改用户个人信息
 */
public class UpdateUserInfoModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        @SuppressWarnings("unchecked")
        HashMap<String,String> map = (HashMap<String, String>) params[1];
        HttpTask.getInstance().updateUserInfo(userId,map,this);
    }
}
