/*
 * Reads isClub, page and user id from the first three parameters and forwards them to HttpTask's
 * getFriendDymaicList request.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

public class FriendDymaicListModel extends BaseInterView {

    public FriendDymaicListModel() {
    }

    @Override
    protected void onInterView(Object... params) throws Exception {
        // Unlike the other models here, this uses String.valueOf, so a null element becomes the
        // text "null".
        String isClub = String.valueOf(params[0]) ;
        String page = String.valueOf(params[1]) ;
        String userId = String.valueOf(params[2]) ;
        HttpTask.getInstance().getFriendDymaicList(isClub,page,userId,this);
    }
}
