/*
 * Reads a club id, a position and an id named myId from three parameters and forwards them,
 * unchanged and in order, to HttpTask's getClubDetailInfo request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetClubDetailInfoModel extends BaseInterView {
    public GetClubDetailInfoModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        String ClubId = ParamsUtil.valueOf(params[0]);
        String Position = ParamsUtil.valueOf(params[1]);
        String myId = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().getClubDetailInfo(ClubId,Position,myId,this);
    }
}
