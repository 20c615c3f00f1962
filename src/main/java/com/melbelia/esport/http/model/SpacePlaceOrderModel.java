/*
 * Places a venue order through HttpTask's spacePlaceOrder using a status and an order items value,
 * both converted with ParamsUtil.valueOf.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用户预约场地
 */
public class SpacePlaceOrderModel extends BaseInterView {
    /**
     * Status must come first and order items second, because only position tells them apart.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String Status = ParamsUtil.valueOf(params[0]);
        String orderItems = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().spacePlaceOrder(Status,orderItems,this);
    }
}
