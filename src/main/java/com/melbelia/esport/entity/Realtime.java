/*
 * Current weather from the weather response: condition, temperature, wind direction and wind
 * force, all strings returned unchanged by the getters.
 */
package com.melbelia.esport.entity;

/**
 * 实时天气（天气接口 realtime）
 */
public class Realtime {
    /** 天气，如 "晴" */
    private String weather;
    /** 温度 */
    private String temp;
    /** 风向 */
    private String WD;
    /** 风力 */
    private String WS;

    public String getWeather() {
        return weather;
    }

    public String getTemp() {
        return temp;
    }

    public String getWD() {
        return WD;
    }

    public String getWS() {
        return WS;
    }
}
