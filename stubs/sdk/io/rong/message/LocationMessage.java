package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/**
 * Replacement of the RongCloud IM location message for this project: coordinates and the place
 * name. The conversation screen lists the name only, so the map picture's Uri is not kept.
 */
public class LocationMessage extends MessageContent {

    private final double mLat;
    private final double mLng;
    private final String mPoi;

    private LocationMessage(double lat, double lng, String poi) {
        mLat = lat;
        mLng = lng;
        mPoi = poi;
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage(lat, lng, poi);
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    @Override
    public String getSummary() {
        return "[位置] " + mPoi;
    }
}
