/*
 * Reads an area and a name from the first two parameters and passes them, with itself, to
 * HttpTask's company list request; fewer than two parameters throws
 * ArrayIndexOutOfBoundsException.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class CompanyListModel extends BaseInterView {

    public CompanyListModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String area = ParamsUtil.valueOf(params[0]);
        String name = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().getCompanyList(area,name,this);
    }
}
