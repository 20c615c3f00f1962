/*
 * Takes a Club object as the first parameter and submits it through HttpTask's createMyClub
 * request; any other type there fails the cast with ClassCastException.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

public class CreateClubModel extends BaseInterView {
    public CreateClubModel() {
    }
    @Override
    protected void onInterView(Object... params) throws Exception {
        Club club = (Club) params[0];
        HttpTask.getInstance().createMyClub(club,this);
    }
}
