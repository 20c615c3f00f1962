package com.amap.api.location;

import com.amap.api.location.core.AMapLocException;

import java.util.List;

/**
 * Replacement of the AMap weather forecast for this project: the coming days in order.
 */
public class AMapLocalWeatherForecast {

    private final List<AMapLocalDayWeatherForecast> mWeatherForecast;

    public AMapLocalWeatherForecast(List<AMapLocalDayWeatherForecast> weatherForecast) {
        mWeatherForecast = weatherForecast;
    }

    public AMapLocException getAMapException() {
        return new AMapLocException(0, "success");
    }

    public List<AMapLocalDayWeatherForecast> getWeatherForecast() {
        return mWeatherForecast;
    }
}
