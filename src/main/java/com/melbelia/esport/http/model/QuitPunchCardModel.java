/*
 * Passes one positional parameter, Singn, to HttpTask's quitPunchCard, with this model as the last
 * argument.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 打卡签退
 */
public class QuitPunchCardModel extends BaseInterView {
    /**
     * Only params[0] is read and any extra arguments are ignored. A call with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String Singn = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().quitPunchCard(Singn, this);
    }
}
