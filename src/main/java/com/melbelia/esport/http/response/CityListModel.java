/*
 * Unpacks four positional arguments and passes them, with itself as the final argument, to
 * getCityList on the shared HttpTask instance.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

public class CityListModel extends BaseInterView {
    /**
     * params needs at least four elements, in the order province, city, city id, group; fewer
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String Province = ParamsUtil.valueOf(params[0]);
        String City = ParamsUtil.valueOf(params[1]);
        String CityId = ParamsUtil.valueOf(params[2]);
        String Group = ParamsUtil.valueOf(params[3]);
        HttpTask.getInstance().getCityList(Province, City, CityId, Group, this);
    }
}
