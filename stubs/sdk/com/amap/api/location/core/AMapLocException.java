package com.amap.api.location.core;

/**
 * Replacement of the AMap location error for this project: every result carries one; error code
 * 0 means success.
 */
public class AMapLocException extends Exception {

    private final int mErrorCode;

    public AMapLocException(int errorCode, String errorMessage) {
        super(errorMessage);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
