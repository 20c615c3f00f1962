/*
 * Submits feedback content and contact, read from the first two parameters, through HttpTask's
 * sendUserFeedback, with this model last.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 发送反馈
 */
public class SendFeedbackModel extends BaseInterView{
    /**
     * Content is index 0 and contact is index 1; swapping them would send the contact as the
     * feedback text.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String feedbackContent = ParamsUtil.valueOf(params[0]);
        String feedbackContact = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().sendUserFeedback(feedbackContent,feedbackContact,this);
    }
}
