/*
 * Reads a competition id from the first parameter and a user id from the second into local
 * strings; fewer than two parameters throws ArrayIndexOutOfBoundsException.
 */
package com.melbelia.esport.http.model;

import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class DeleteUserInCompetitionModel extends BaseInterView {

    public DeleteUserInCompetitionModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String CompetitionId = ParamsUtil.valueOf(params[0]);
        String UserId = ParamsUtil.valueOf(params[1]);
    }
}
