package com.amap.api.location;

import com.amap.api.location.core.AMapLocException;

/**
 * Replacement of the AMap live weather for this project: city, weather text, temperature and
 * wind, filled by LocationManagerProxy from the settings.
 */
public class AMapLocalWeatherLive {

    private final String mCity;
    private final String mWeather;
    private final String mTemperature;
    private final String mWindDir;
    private final String mWindPower;

    public AMapLocalWeatherLive(String city, String weather, String temperature, String windDir, String windPower) {
        mCity = city;
        mWeather = weather;
        mTemperature = temperature;
        mWindDir = windDir;
        mWindPower = windPower;
    }

    /**
     * Always gives error code 0, "success", in this stub. In AMap, the exception carries the
     * query's real error code, which can be a failure.
     */
    public AMapLocException getAMapException() {
        return new AMapLocException(0, "success");
    }

    public String getCity() {
        return mCity;
    }

    public String getWeather() {
        return mWeather;
    }

    public String getTemperature() {
        return mTemperature;
    }

    public String getWindDir() {
        return mWindDir;
    }

    public String getWindPower() {
        return mWindPower;
    }
}
