/*
 * Fetches the personal score ranking. onInterView ignores its arguments and calls
 * HttpTask.getUserScoreRankingList with itself as the only argument.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

/**
 * 用途：积分榜 > 积分榜 个人
 */
public class GetPersonalScroeRankingListModel extends BaseInterView {

    @Override
    protected void onInterView(Object... params) throws Exception {
        HttpTask.getInstance().getUserScoreRankingList(this);
    }
}
