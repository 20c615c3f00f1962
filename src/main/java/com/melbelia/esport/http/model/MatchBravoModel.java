package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 发布球队点赞 接口
 */

public class MatchBravoModel extends BaseInterView{

    /**
     * Expects matchId and then url. Both indexes must exist, or the array access throws.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {

        String matchId = ParamsUtil.valueOf(params[0]);
        String url = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().uploadMatchBravo(matchId,url,this);

    }
}
