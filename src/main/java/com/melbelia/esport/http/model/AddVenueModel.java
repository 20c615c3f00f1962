/*
 * Submits a venue: VenueName, Position and CompetitionId are read from params[0], [1] and [2] and
 * passed to addVenue in that order, with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AddVenueModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String VenueName = ParamsUtil.valueOf(params[0]);
        String Position = ParamsUtil.valueOf(params[1]);
        String CompetitionId = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().addVenue(VenueName,Position, CompetitionId,this);
    }
}
