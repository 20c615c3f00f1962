/*
 * Takes no values from its parameters and calls HttpTask's getClubScoreRankingList with only
 * itself, so any arguments passed are ignored.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

public class GetClubScoreRankingListModel extends BaseInterView {

    public GetClubScoreRankingListModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        HttpTask.getInstance().getClubScoreRankingList(this);
    }
}
