package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * competitionId comes first, then userId; addWatcher takes them the other way round.
 */
public class AddWatcherModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String competitionId = ParamsUtil.valueOf(params[0]);
        String userId = ParamsUtil.valueOf(params[1]);
        HttpTask.getInstance().addWatcher(userId,competitionId,this);
    }
}
