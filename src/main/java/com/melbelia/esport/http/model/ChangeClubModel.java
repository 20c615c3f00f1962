/*
 * Passes the Club object in params[0] to changeClubInfo, with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

public class ChangeClubModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        // Any other type in params[0] throws ClassCastException.
        Club club = (Club) params[0];
        HttpTask.getInstance().changeClubInfo(club,this);
    }
}
