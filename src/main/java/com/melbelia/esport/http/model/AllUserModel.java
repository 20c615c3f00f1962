/*
 * Ignores any params and calls getAllUser, passing only this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

public class AllUserModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        HttpTask.getInstance().getAllUser(this);
    }
}
