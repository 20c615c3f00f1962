/*
 * Fetches the find-people list. onInterView converts seven positional filter arguments with
 * ParamsUtil.valueOf and passes them in the same order to HttpTask.getFindPersonList.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：找人列表
 */

public class GetPersonListModel extends BaseInterView {

    @Override
    protected void onInterView(Object... params) throws Exception {
        // The order is page, sex, time, age, industry, position, favorite. All seven indexes must
        // exist, or the array access throws.
        String page = ParamsUtil.valueOf(params[0]);
        String sex = ParamsUtil.valueOf(params[1]);
        String time = ParamsUtil.valueOf(params[2]);
        String age = ParamsUtil.valueOf(params[3]);
        String industry = ParamsUtil.valueOf(params[4]);
        String position = ParamsUtil.valueOf(params[5]);
        String favorite = ParamsUtil.valueOf(params[6]);
        HttpTask.getInstance().getFindPersonList(page,sex,time,age,industry,position,favorite, this);
    }
}
