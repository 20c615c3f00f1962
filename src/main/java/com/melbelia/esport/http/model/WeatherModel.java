/*
 * Requests the weather for a city code, read from params[0], through HttpTask's getWeather, with
 * this model as the final argument.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 获取天气信息
 */
public class WeatherModel extends BaseInterView {
    /**
     * Only the first parameter is read.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String cityCode = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getWeather(cityCode,this);
    }
}
