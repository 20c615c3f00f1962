/*
 * Fetches the perseverance ranking. onInterView takes page and row from the first two arguments,
 * or uses defaults, then calls HttpTask.getPerseveranceRankList with itself.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

/**
 * 用途：积分榜 > 毅力榜
 */
public class GetPerseveranceRankListModle extends BaseInterView {

    @Override
    protected void onInterView(Object... params) throws Exception {
        String page = "0";
        String row = "10";
        // A null entry keeps its default: page "0", row "10". A non-null entry that is not a
        // String throws ClassCastException on the cast.
        if (params[0] != null) {
            page = (String) params[0];
        }
        if (params[1] != null) {
            row = (String) params[1];
        }
        HttpTask.getInstance().getPerseveranceRankList(page, row ,this);
    }
}
