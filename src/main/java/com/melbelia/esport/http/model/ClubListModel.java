/*
 * Reads five positional parameters and forwards them, together with itself, to HttpTask's club
 * list request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class ClubListModel extends BaseInterView {

    public ClubListModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String page = ParamsUtil.valueOf(params[0]);
        String clubName = ParamsUtil.valueOf(params[1]);
        String creatorId = ParamsUtil.valueOf(params[2]);
        String timeRange = ParamsUtil.valueOf(params[3]);
        String clubId = ParamsUtil.valueOf(params[4]);
        // The order here differs from params: page, read from index 0, is passed last, after
        // clubId from index 4.
        HttpTask.getInstance().getClubList(clubName,creatorId, timeRange,clubId,page, this);
    }
}
