/*
 * Applies as a coach by passing the Coach in params[0] to applyCoach, with this model as
 * interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.entity.Coach;
import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

public class ApplyCoachModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        // A params[0] that is not a Coach throws ClassCastException here.
        Coach coach = (Coach) params[0];
        HttpTask.getInstance().applyCoach(coach,this);
    }
}
