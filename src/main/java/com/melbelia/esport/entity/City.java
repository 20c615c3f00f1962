/*
 * Read-only holder for one city: province, name, weather code and the "longitude,latitude"
 * position text, exposed through getters only.
 */
package com.melbelia.esport.entity;

/**
 * 城市
 */
public class City {
    /** 省份 */
    private String Province;
    /** 城市名称 */
    private String City;
    /** 城市编码（天气接口用） */
    private String CityCode;
    /** 城市位置 "经度,纬度" */
    private String Position;

    public String getProvince() {
        return Province;
    }

    public String getCity() {
        return City;
    }

    public String getCityCode() {
        return CityCode;
    }

    public String getPosition() {
        return Position;
    }
}
