/*
 * Holds a single version number as an int, which reads 0 until set.
 */
package com.melbelia.esport.entity;

public class AppVersion {
    private int Version;

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }
}
