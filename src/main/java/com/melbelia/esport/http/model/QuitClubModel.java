/*
 * Reads a club id and a user id from the positional parameters and hands them to the shared
 * HttpTask instance, with this model as the last argument.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 退出俱乐部
 */
public class QuitClubModel extends BaseInterView {
    /**
     * Index 0 must be the club id and index 1 the user id. A call with fewer than two arguments
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String ClubId = ParamsUtil.valueOf(params[0]);
        String UserId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().quitClub(ClubId, UserId, this);
    }
}
