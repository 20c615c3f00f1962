/*
 * Records a punch card through HttpTask's userPunchCard with five strings: sign id, content,
 * image, remark and images.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

/**
 * 用户打卡
 */
public class UserPunchCardModel extends BaseInterView {
    /**
     * These values are cast to String rather than converted with ParamsUtil.valueOf, so an Integer
     * id throws ClassCastException while null passes through the cast.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String SignId = (String) params[0];
        String SignContent = (String) params[1];
        String SignImage = (String) params[2];
        String Remark = (String) params[3];
        String Images = (String) params[4];
        HttpTask.getInstance().userPunchCard(SignId,SignContent,SignImage,Remark,Images,this);
    }
}
