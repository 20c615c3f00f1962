/*
 * Uploads a File given as the first parameter through HttpTask's uploadDoc, with this model as the
 * last argument.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

import java.io.File;

public class UploadDocModel extends BaseInterView {
    /**
     * params[0] must be a File or null; a path String throws ClassCastException.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        File file = (File) params[0];
        HttpTask.getInstance().uploadDoc(file,this);
    }
}
