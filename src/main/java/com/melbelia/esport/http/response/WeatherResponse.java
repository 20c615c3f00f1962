/*
 * Weather reply holding the current conditions and the forecast as two nested objects, with
 * getters only; either one is null unless the reply filled it in.
 */
package com.melbelia.esport.http.response;

import com.melbelia.esport.entity.Forecast;
import com.melbelia.esport.entity.Realtime;
import com.minolia.devframework.http.interview.BaseResponse;

/**
 * 天气接口返回：{"realtime":{...},"forecast":{...}}
 */
public class WeatherResponse extends BaseResponse {

    private Realtime realtime;

    private Forecast forecast;

    public Realtime getRealtime() {
        return realtime;
    }

    public Forecast getForecast() {
        return forecast;
    }
}
