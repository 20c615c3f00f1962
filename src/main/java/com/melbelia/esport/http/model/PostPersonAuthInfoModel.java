/*
 * Submits real-name verification. onInterView converts six positional arguments with
 * ParamsUtil.valueOf and passes them in the same order, with itself, to
 * HttpTask.postPersonAuthInfo.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：我的 > 提交实名认证信息
 */

public class PostPersonAuthInfoModel extends BaseInterView {

    @Override
    protected void onInterView(Object... params) throws Exception {
        // The order is UserId, PhoneNumber, IdentityNumber, IdentityPicture1, IdentityPicture2,
        // IdentityName. Fewer than six arguments throws before the request.
        String UserId = ParamsUtil.valueOf(params[0]);
        String PhoneNumber = ParamsUtil.valueOf(params[1]);
        String IdentityNumber = ParamsUtil.valueOf(params[2]);
        String IdentityPicture1 = ParamsUtil.valueOf(params[3]);
        String IdentityPicture2 = ParamsUtil.valueOf(params[4]);
        String IdentityName = ParamsUtil.valueOf(params[5]);
        HttpTask.getInstance().postPersonAuthInfo(UserId, PhoneNumber, IdentityNumber,
                IdentityPicture1, IdentityPicture2, IdentityName, this);

    }
}
