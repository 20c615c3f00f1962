/*
 * Ignores any parameters and asks HttpTask for the club match ranking list, passing itself as the
 * only argument.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

public class GetClubMatchRankingListModel extends BaseInterView {
    public GetClubMatchRankingListModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        HttpTask.getInstance().getClubMatchRankingList(this);
    }
}
