package com.amap.api.location;

/**
 * Replacement of one day of the AMap weather forecast for this project: day weather text and
 * the day and night temperatures.
 */
public class AMapLocalDayWeatherForecast {

    private final String mDayWeather;
    private final String mDayTemp;
    private final String mNightTemp;

    public AMapLocalDayWeatherForecast(String dayWeather, String dayTemp, String nightTemp) {
        mDayWeather = dayWeather;
        mDayTemp = dayTemp;
        mNightTemp = nightTemp;
    }

    public String getDayWeather() {
        return mDayWeather;
    }

    public String getDayTemp() {
        return mDayTemp;
    }

    public String getNightTemp() {
        return mNightTemp;
    }
}
