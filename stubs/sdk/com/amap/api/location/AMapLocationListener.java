package com.amap.api.location;

import android.location.LocationListener;

/**
 * Replacement of the AMap location listener for this project: an android LocationListener that
 * also gets the AMap fix.
 */
public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
