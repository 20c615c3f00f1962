/*
 * Reads position, page, club name, area and sport type from five parameters and forwards them to
 * HttpTask's getFindClubList request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class FindClubModel extends BaseInterView {

    public FindClubModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        String position = ParamsUtil.valueOf(params[0]);
        String page = ParamsUtil.valueOf(params[1]);
        String clubName = ParamsUtil.valueOf(params[2]);
        String area = ParamsUtil.valueOf(params[3]);
        String clubSportType = ParamsUtil.valueOf(params[4]);
        // The first two values swap places here: page from index 1 goes first and position from
        // index 0 goes second.
        HttpTask.getInstance().getFindClubList(page,position,clubName,area,clubSportType,this);

    }
}
