/*
 * Takes the first argument as an open id string and passes it, together with itself, to
 * platformLogin on the shared HttpTask instance.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

public class PlatformLoginModel extends BaseInterView {
    /**
     * String.valueOf turns a null first argument into the string "null".
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String openId = String.valueOf(params[0]);
        HttpTask.getInstance().platformLogin(openId, this);
    }
}
