/*
 * Serves as a static holding place for the latest location fix and the chosen city. Every field is
 * static, so all parts of the app read and write the same values, and getPosition formats the
 * coordinates as one string.
 */
package com.melbelia.esport.common;

import com.melbelia.esport.entity.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位信息中转站
 */
public class LocationInfo {

    /**
     * Coordinates start as "0", so getPosition gives "0,0" before any fix is stored.
     */
    public static String latitude = "0";
    public static String longitude = "0";

    /**
     * 城市名
     */
    public static String city;
    public static String provider;
    /**
     * 城市编码
     */
    public static String cityCode;
    /**
     * 县城名
     */
    public static String district;
    public static String adCode;
    /**
     * 街道名称
     */
    public static String street;
    /**
     * 地址信息
     */
    public static String address;
    public static String extras;

    /**
     * Held apart from city, so setting these two leaves the located city and its code unchanged.
     */
    public static String choseCity;

    public static String choseCityCode;

    /**
     * One shared mutable list; adding to it from one screen changes what every other reader sees.
     */
    public static List<City> mCityList = new ArrayList<City>();

    public static String getPosition(){
        // Longitude comes first: with latitude "31.2" and longitude "121.5" the result is
        // "121.5,31.2".
        return longitude + "," + latitude;
    }

    /**
     * Although an instance method, it prints only static fields, so every instance gives the same
     * text; the chosen city fields and the city list are left out.
     */
    @Override
    public String toString() {
        return "LocationInfo {" +
                " latitude:" + latitude +
                ",longitude:" + longitude +
                ",city:" + city +
                ",provider:" + provider +
                ",cityCode:" + cityCode +
                ",district:" + district +
                ",adCode:" + adCode +
                ",street:" + street +
                ",address:" + address +
                ",extras:" + extras +
                ",}";
    }
}
