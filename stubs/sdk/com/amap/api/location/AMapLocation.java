package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

/**
 * Replacement of the AMap location fix for this project: an android.location.Location (latitude,
 * longitude and provider come from there) with the address parts, filled by
 * LocationManagerProxy from the settings.
 */
public class AMapLocation extends Location {

    private final String mCity;
    private final String mCityCode;
    private final String mAdCode;
    private final String mDistrict;
    private final String mStreet;
    private final String mAddress;

    public AMapLocation(String provider, double latitude, double longitude, String city, String cityCode,
                        String adCode, String district, String street, String address) {
        super(provider);
        setLatitude(latitude);
        setLongitude(longitude);
        mCity = city;
        mCityCode = cityCode;
        mAdCode = adCode;
        mDistrict = district;
        mStreet = street;
        mAddress = address;
    }

    public AMapLocException getAMapException() {
        return new AMapLocException(0, "success");
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getAddress() {
        return mAddress;
    }
}
