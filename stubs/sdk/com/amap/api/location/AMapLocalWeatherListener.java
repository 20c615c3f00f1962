package com.amap.api.location;

/**
 * Replacement of the AMap weather listener for this project (the forecast method's name is the
 * one the app implements).
 */
public interface AMapLocalWeatherListener {
    void onWeatherLiveSearched(AMapLocalWeatherLive weatherLive);

    void onWeatherForecaseSearched(AMapLocalWeatherForecast weatherForecast);
}
