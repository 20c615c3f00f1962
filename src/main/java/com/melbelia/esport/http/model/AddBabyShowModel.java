/*
 * Submits a baby show entry: Text, Images and Position are read from params[0], [1] and [2] and
 * passed to addBabyShow in that order, with this model as interView.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class AddBabyShowModel extends BaseInterView {
    @Override
    protected void onInterView(Object... params) throws Exception{
        String Text = ParamsUtil.valueOf(params[0]);
        String Images = ParamsUtil.valueOf(params[1]);
        String Position = ParamsUtil.valueOf(params[2]);
        HttpTask.getInstance().addBabyShow(Text,Images,Position,this);
    }
}
