/*
 * Fetches the personal match ranking. onInterView ignores its arguments and calls
 * HttpTask.getUserMatchRankingList with itself as the only argument.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

/**
 * 用途：积分榜 > 比赛榜
 */
public class GetPersonalMatchRankingListModel extends BaseInterView {

    @Override
    protected void onInterView(Object... params) throws Exception {
        HttpTask.getInstance().getUserMatchRankingList(this);
    }
}
