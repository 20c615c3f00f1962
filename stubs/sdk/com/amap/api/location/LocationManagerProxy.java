package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the AMap location manager for this project. There is no device to locate, so
 * the fix and the weather are read from system properties (with the defaults below) and reported
 * on the main looper:
 * <ul>
 * <li>esport.location.lat / .lng / .city / .citycode / .adcode / .district / .street / .address</li>
 * <li>esport.weather.live = "weather,temperature,wind direction,wind power"</li>
 * <li>esport.weather.forecast = days separated by ';', each "day weather,day temp,night temp"</li>
 * </ul>
 * requestLocationData reports one fix (the app asks with minTime -1, a single fix); destroy drops
 * what has not been reported yet.
 */
public class LocationManagerProxy {

    private static final int WEATHER_TYPE_LIVE = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(final String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        final AMapLocation location = new AMapLocation(provider,
                Double.parseDouble(System.getProperty("esport.location.lat", "24.479834")),
                Double.parseDouble(System.getProperty("esport.location.lng", "118.089425")),
                System.getProperty("esport.location.city", "厦门市"),
                System.getProperty("esport.location.citycode", "0592"),
                System.getProperty("esport.location.adcode", "350203"),
                System.getProperty("esport.location.district", "思明区"),
                System.getProperty("esport.location.street", "湖滨南路"),
                System.getProperty("esport.location.address", "福建省厦门市思明区湖滨南路"));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location);
            }
        });
    }

    /**
     * Type 1 reports the live weather, any other the forecast.
     */
    public void requestWeatherUpdates(int weatherType, final AMapLocalWeatherListener listener) {
        if (weatherType == WEATHER_TYPE_LIVE) {
            String[] live = System.getProperty("esport.weather.live", "晴,26,东南,3").split(",");
            final AMapLocalWeatherLive weatherLive = new AMapLocalWeatherLive(
                    System.getProperty("esport.location.city", "厦门市"), live[0], live[1], live[2], live[3]);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onWeatherLiveSearched(weatherLive);
                }
            });
        } else {
            List<AMapLocalDayWeatherForecast> days = new ArrayList<>();
            for (String day : System.getProperty("esport.weather.forecast", "晴,28,21;多云,27,20;小雨,25,19").split(";")) {
                String[] parts = day.split(",");
                days.add(new AMapLocalDayWeatherForecast(parts[0], parts[1], parts[2]));
            }
            final AMapLocalWeatherForecast forecast = new AMapLocalWeatherForecast(days);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onWeatherForecaseSearched(forecast);
                }
            });
        }
    }

    /**
     * Nothing to switch: the fix comes from the settings.
     */
    public void setGpsEnable(boolean enable) {
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
