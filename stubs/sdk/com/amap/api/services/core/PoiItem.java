package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Replacement of the AMap point of interest for this project: a Parcelable value (the map picker
 * returns it as the "result_location" extra) with its coordinate, title, city, district and
 * direction.
 */
public class PoiItem implements Parcelable {

    private final LatLonPoint mLatLonPoint;
    private final String mTitle;
    private final String mCityName;
    private final String mAdName;
    private final String mDirection;

    /**
     * In this stub the constructor takes the city, district and direction directly. AMap's PoiItem
     * constructor takes an id, point, title and snippet, and sets the city, district and direction
     * through setters.
     */
    public PoiItem(LatLonPoint latLonPoint, String title, String cityName, String adName, String direction) {
        mLatLonPoint = latLonPoint;
        mTitle = title;
        mCityName = cityName;
        mAdName = adName;
        mDirection = direction;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getAdName() {
        return mAdName;
    }

    public String getDirection() {
        return mDirection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLatLonPoint, flags);
        dest.writeString(mTitle);
        dest.writeString(mCityName);
        dest.writeString(mAdName);
        dest.writeString(mDirection);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel source) {
            return new PoiItem(source.<LatLonPoint>readParcelable(LatLonPoint.class.getClassLoader()),
                    source.readString(), source.readString(), source.readString(), source.readString());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
