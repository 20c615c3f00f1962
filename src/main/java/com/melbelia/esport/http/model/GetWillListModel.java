/*
 * Converts three positional arguments with ParamsUtil.valueOf and passes them in order, with
 * itself, to HttpTask.getWillList.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class GetWillListModel extends BaseInterView{

    @Override
    protected void onInterView(Object... objects) throws Exception {

        // The order is competitionID, teamID, status. All three indexes must be present.
        String competitionID = ParamsUtil.valueOf( objects[0] );
        String teamID = ParamsUtil.valueOf(objects[1]);
        String status = ParamsUtil.valueOf(objects[2]);
        HttpTask.getInstance().getWillList(competitionID,teamID,status,this);

    }
}
