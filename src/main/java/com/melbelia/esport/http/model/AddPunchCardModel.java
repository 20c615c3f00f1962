/*
 * Creates a punch card activity from six positional params (SignTitle, SignType, SportType,
 * Address, Remark, Tag), passed to addPunchCard in that order with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AddPunchCardModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String SignTitle = ParamsUtil.valueOf(params[0]);
        String SignType = ParamsUtil.valueOf(params[1]);
        String SportType = ParamsUtil.valueOf(params[2]);
        String Address = ParamsUtil.valueOf(params[3]);
        String Remark = ParamsUtil.valueOf(params[4]);
        // Reading params[5] needs at least six params; a shorter array throws
        // ArrayIndexOutOfBoundsException out of onInterView.
        String Tag = ParamsUtil.valueOf(params[5]);
        HttpTask.getInstance().addPunchCard(SignTitle,SignType, SportType, Address,Remark,Tag,this);
    }
}
