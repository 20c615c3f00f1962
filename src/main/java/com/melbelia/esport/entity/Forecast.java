/*
 * Read-only forecast for one city, taken from the weather response. The numbered fields go in
 * pairs, temp1 with img_title1 and so on up to 3, and the getters keep the underscored field
 * names.
 */
package com.melbelia.esport.entity;

/**
 * 天气预报（天气接口 forecast），temp1~temp3 为 "高~低"，img_title1~img_title3 为天气名称
 */
public class Forecast {
    /** 城市名称 */
    private String city;
    /**
     * Each value is a single "high~low" string and is not split here.
     */
    private String temp1;
    private String temp2;
    private String temp3;
    private String img_title1;
    private String img_title2;
    private String img_title3;

    public String getCity() {
        return city;
    }

    public String getTemp1() {
        return temp1;
    }

    public String getTemp2() {
        return temp2;
    }

    public String getTemp3() {
        return temp3;
    }

    public String getImg_title1() {
        return img_title1;
    }

    public String getImg_title2() {
        return img_title2;
    }

    public String getImg_title3() {
        return img_title3;
    }
}
